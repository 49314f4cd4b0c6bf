/*
 * Plays one audio track of a lesson and shows its length and elapsed time. setUp picks the path by
 * index from the LessonItem in the arguments and hands it to AudioPresenter. The presenter's view
 * commands come back as onCreateMediaPlayer, playMediaAudio, pauseMediaAudio and
 * releaseMediaPlayer, and all of them act on the one MediaPlayer held in player. A main-thread
 * Handler reposts positionUpdater every second while playing. The presenter comes from a Koin
 * scope that onDestroy closes.
 */
package com.galraro.myn_batyr.main.presentation.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.advise.global.di.ServiceProperties
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.LessonItem
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addZeroOnFirst
import com.galraro.myn_batyr.global.extension.currentSeconds
import com.galraro.myn_batyr.global.extension.seconds
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Plays one audio of a lesson: the one at the index passed in the arguments.
 */
class AudioFragment : BaseFragment(), AudioView {

    @InjectPresenter
    lateinit var presenter: AudioPresenter

    override val layoutRes: Int = R.layout.fragment_audio

    /**
     * Null until a data source is set and preparation has started, and null again after release.
     * Every use goes through ?. for that reason.
     */
    private var player: MediaPlayer? = null

    /**
     * Bound to the main looper, so positionUpdater runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the position and runs again a second later, until removed.
     */
    private val positionUpdater = object : Runnable {
        override fun run() {
            // When player is null the text is left alone, but the runnable still reposts itself;
            // only removeCallbacks stops the loop.
            player?.let {
                requireView().findViewById<TextView>(R.id.txtAudioPosition).text =
                    formatSeconds(it.currentSeconds)
            }
            handler.postDelayed(this, 1000)
        }
    }

    @ProvidePresenter
    fun providePresenter(): AudioPresenter {
        val scope = getKoin().getOrCreateScope("AudioScope", named("AudioScope"))
        return scope.get()
    }

    override fun onDestroy() {
        getKoin().getScopeOrNull("AudioScope")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // A missing index falls back to 0, the first audio. An index past the end of audios makes
        // getOrNull return null, and nothing is loaded.
        val index = arguments?.getInt(INDEX) ?: 0
        val lessonItem = arguments?.getParcelable<LessonItem>(LESSON)

        requireView().findViewById<TextView>(R.id.txtAudioName).text = lessonItem?.title
        requireView().findViewById<ImageButton>(R.id.btnBackAudio).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        requireView().findViewById<Button>(R.id.btnPlayAudio).setOnClickListener {
            // Passes whether the player is playing right now. A null player counts as not playing,
            // so the presenter asks to play and playMediaAudio then does nothing.
            presenter.onPlayClick(player?.isPlaying == true)
        }

        lessonItem?.audios?.getOrNull(index)?.let {
            // The URL is ServiceProperties.MEDIA_URL followed directly by the stored path, with
            // nothing inserted between them.
            presenter.setAudio(ServiceProperties.MEDIA_URL + it)
        }
    }

    /**
     * The play button stays disabled until the player is prepared. On failure a Toast is shown and
     * the player stays null.
     */
    override fun onCreateMediaPlayer(url: String) {
        releaseMediaPlayer()
        val playButton = requireView().findViewById<Button>(R.id.btnPlayAudio)
        playButton.isEnabled = false
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener {
                requireView().findViewById<TextView>(R.id.txtAudioDuration).text =
                    formatSeconds(it.seconds)
                playButton.isEnabled = true
            }
            mediaPlayer.setOnCompletionListener {
                handler.removeCallbacks(positionUpdater)
                // Resets the label to the same text pauseMediaAudio sets. isPlaying is now false,
                // so the next tap starts playback again.
                playButton.text = "Ойнату"
            }
            // prepareAsync returns at once, and the prepared listener runs later. Only then is the
            // button enabled, so a tap cannot reach an unprepared player.
            mediaPlayer.prepareAsync()
            player = mediaPlayer
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer.release()
            Toast.makeText(requireContext(), "Аудионы ашу мүмкін болмады", Toast.LENGTH_SHORT).show()
        }
    }

    override fun playMediaAudio() {
        player?.let {
            it.start()
            requireView().findViewById<Button>(R.id.btnPlayAudio).text = "Пауза"
            // Removing before posting keeps a single update loop even if play is pressed twice.
            handler.removeCallbacks(positionUpdater)
            handler.post(positionUpdater)
        }
    }

    override fun pauseMediaAudio() {
        player?.let {
            it.pause()
            requireView().findViewById<Button>(R.id.btnPlayAudio).text = "Ойнату"
        }
        handler.removeCallbacks(positionUpdater)
    }

    override fun releaseMediaPlayer() {
        handler.removeCallbacks(positionUpdater)
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        presenter.onLeave()
        // By now Moxy has detached the view (onStop), so the command above only gets queued:
        // release here as well, so the player never outlives the screen.
        releaseMediaPlayer()
        super.onDestroyView()
    }

    private fun formatSeconds(s: Int): String =
        "${(s / 60).addZeroOnFirst()}:${(s % 60).addZeroOnFirst()}"

    companion object {
        val TAG = "AudioFragment"
        private const val INDEX = "Audio_INDEX"
        private const val LESSON = "Audio_LESSON"

        fun newInstance(index: Int, lessonItem: LessonItem): AudioFragment {
            val fragment = AudioFragment()
            val args = Bundle()
            args.putInt(INDEX, index)
            args.putParcelable(LESSON, lessonItem)
            fragment.arguments = args
            return fragment
        }
    }
}
