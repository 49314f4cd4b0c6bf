package com.galraro.myn_batyr.main.presentation.audio

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `AudioView$$State` : MvpViewState<AudioView>(), AudioView {

    inner class PauseMediaAudioCommand internal constructor() :
            ViewCommand<AudioView>("pauseMediaAudio", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AudioView) {
            view.pauseMediaAudio()
        }
    }

    override fun pauseMediaAudio() {
        val command = PauseMediaAudioCommand()
        // Queueing comes first, so the command exists for replay even if no view can receive it
        // now.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what keeps the pending command for the next
        // view that attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.pauseMediaAudio()
        }
        // Under the one-execution strategy this removes the command, so a view attaching later
        // does not receive it again.
        mViewCommands.afterApply(command)
    }

    inner class PlayMediaAudioCommand internal constructor() :
            ViewCommand<AudioView>("playMediaAudio", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AudioView) {
            view.playMediaAudio()
        }
    }

    override fun playMediaAudio() {
        val command = PlayMediaAudioCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.playMediaAudio()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the URL so a replay passes the same address the presenter sent.
     */
    inner class OnCreateMediaPlayerCommand internal constructor(@JvmField val url: String) :
            ViewCommand<AudioView>("onCreateMediaPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AudioView) {
            view.onCreateMediaPlayer(url)
        }
    }

    override fun onCreateMediaPlayer(url: String) {
        val command = OnCreateMediaPlayerCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onCreateMediaPlayer(url)
        }
        mViewCommands.afterApply(command)
    }

    inner class ReleaseMediaPlayerCommand internal constructor() :
            ViewCommand<AudioView>("releaseMediaPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AudioView) {
            view.releaseMediaPlayer()
        }
    }

    override fun releaseMediaPlayer() {
        val command = ReleaseMediaPlayerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.releaseMediaPlayer()
        }
        mViewCommands.afterApply(command)
    }
}
