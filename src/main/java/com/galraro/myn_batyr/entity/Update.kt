/*
 * Holds per-platform version numbers and a status, all nullable.
 */
package com.galraro.myn_batyr.entity

class Update(
        var android: Int? = null,
        var status: Int? = null,
        var ios: Int? = null)
