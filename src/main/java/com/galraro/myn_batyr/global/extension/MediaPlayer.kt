/*
 * Gives duration and position in whole seconds, cut down by integer division: 2999 ms gives 2.
 */
package com.galraro.myn_batyr.global.extension

import android.media.MediaPlayer

val MediaPlayer.seconds: Int
    get() {
        return this.duration / 1000
    }

val MediaPlayer.currentSeconds: Int
    get() {
        return this.currentPosition / 1000
    }
