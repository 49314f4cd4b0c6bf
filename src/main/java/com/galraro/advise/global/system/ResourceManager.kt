package com.galraro.advise.global.system

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resource manager
 */
class ResourceManager(
    private val context: Context
) {

    /**
     * Get string
     */
    fun getString(id: Int) = context.getString(id)



    /**
     * Get color
     */
    fun getColor(id: Int) = ContextCompat.getColor(context, id)

}
