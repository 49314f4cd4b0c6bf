/*
 * Pads an Int to at least two digits, so 7 gives "07".
 */
package com.galraro.myn_batyr.global.extension

fun Int?.addZeroOnFirst(): String {
    return "%02d".format(this)
}
