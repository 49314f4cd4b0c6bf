package com.galraro.myn_batyr.main.presentation.audio

import com.arellomobile.mvp.InjectViewState
import com.galraro.myn_batyr.global.presentation.BasePresenter

/**
 * The player itself lives in the view; the presenter only tells it what to do.
 */
@InjectViewState
class AudioPresenter : BasePresenter<AudioView>() {

    fun setAudio(url: String) {
        viewState.onCreateMediaPlayer(url)
    }

    fun onPlayClick(playing: Boolean) {
        if (playing) viewState.pauseMediaAudio() else viewState.playMediaAudio()
    }

    fun onLeave() {
        viewState.releaseMediaPlayer()
    }
}
