/*
 * Reports connectivity from the context's network info. isConnected is null when getNetworkInfo
 * returns null.
 */
package com.galraro.myn_batyr.global.functional

import android.content.Context

import com.galraro.myn_batyr.global.extension.getNetworkInfo

class NetworkHandler constructor(private val context: Context) {

    val isConnected get() = context.getNetworkInfo()?.isConnected
}
