// Stand-in for the app's host (an Android device), run under Robolectric for tests and the start:
// it does the host's part (the content providers the manifest declares, which Robolectric does not
// create), starts the stub backend on 127.0.0.1 and points the app's addresses at it.
package host

import android.os.Looper
import backend.StubServer
import com.google.firebase.provider.FirebaseInitProvider
import com.galraro.myn_batyr.main.presentation.activity.MainActivity
import com.squareup.picasso.PicassoProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Paths
import java.time.Duration

object AppHost {

    lateinit var server: StubServer

    /** Starts the backend and the providers; call before the app's first screen. */
    fun start(dataFile: String = System.getProperty("stub.data", "stubs/data.json")) {
        server = StubServer.start(0, Paths.get(dataFile), Paths.get("stubs/media"))
        System.setProperty("server.url", server.url())
        System.setProperty("media.url", server.url())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galraro.myn_batyr.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galraro.myn_batyr.com.squareup.picasso")
    }

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Runs the main looper, its clock moving with the time waited, until the condition holds; false after the timeout. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val start = System.currentTimeMillis()
        var waited = 0L
        while (waited < timeoutMs) {
            val now = System.currentTimeMillis() - start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - waited))
            waited = now
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun stop() {
        stopKoin()
        server.stop()
    }
}
