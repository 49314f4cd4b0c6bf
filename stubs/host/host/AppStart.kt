// The start (mvn -Pstart test): runs the app in its host, Robolectric, against the stub backend,
// lets the first screen load with the first course's picture, writes a PNG of it to
// target/screen.png and prints the texts shown.
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galraro.myn_batyr.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        AppHost.start()
        try {
            val activity = AppHost.launch().get()
            AppHost.waitUntil { activity.findViewById<ImageView>(R.id.imgItem)?.drawable != null }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // A picture fades in from the first time it is drawn: draw, let the fade run, draw again.
            root.draw(Canvas(bitmap))
            AppHost.waitUntil(1000) { false }
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to target/screen.png; texts shown:")
            printTexts(root)
        } finally {
            AppHost.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
