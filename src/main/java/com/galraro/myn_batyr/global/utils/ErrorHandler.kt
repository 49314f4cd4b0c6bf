/*
 * Takes a throwable and an optional message callback that defaults to a no-op.
 */
package com.galraro.myn_batyr.global.utils

import com.galraro.advise.global.system.ResourceManager

class ErrorHandler(private val resourceManager: ResourceManager) {

    fun proceed(error: Throwable, messageListener: (String) -> Unit = {}) {

    }
}
