/*
 * Declares the commands a presenter can send to the audio screen (build a player for a URL, play,
 * pause, release), each delivered once.
 */
package com.galraro.myn_batyr.main.presentation.audio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AudioView : MvpView {
    fun pauseMediaAudio()
    fun playMediaAudio()
    fun onCreateMediaPlayer(url: String)
    fun releaseMediaPlayer()
}
