/*
 * Each activity goes through full setup, then the main looper is idled twenty times with 50 ms
 * pauses, about a second for delayed and background work. The next activity is followed only if
 * the current one finished and started one with a component; otherwise the current one is the
 * screen reported. The qualifiers give a 360×640 dp screen at xhdpi, 720×1280 px, and native
 * graphics mode makes drawing produce real pixels.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.splash.SplashAct
import java.io.File
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (the README's start command): starts the server stand-in, launches the launcher
 * activity (or the one the property start.activity names), follows the activities it starts until
 * a screen stays, prints that screen's visible texts and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = AppServer.start(18080, Files.createTempDirectory("server").toFile())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The start.activity system property, when set, names the first activity by its full
            // class name.
            var intent = Intent().setClassName(app, System.getProperty("start.activity") ?: SplashAct::class.java.name)
            var activity: Activity
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
                val next = shadowOf(app).nextStartedActivity
                // An activity that starts another without finishing counts as the screen that
                // stays.
                if (next?.component == null || !activity.isFinishing) break
                println("started: ${type.name} -> ${next.component!!.className}")
                intent = next
            }
            println("screen: ${activity.javaClass.name}")
            val root = activity.window.decorView
            texts(root).forEach { println("  $it") }
            // createBitmap throws when the decor view has zero width or height.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            // PNG ignores the quality value; the target path is relative to the working directory.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: target/start.png")
        } finally {
            server.stop()
        }
    }

    /**
     * Only views that are visible together with all their ancestors count; buttons and edit fields
     * are TextViews, so their labels are listed too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
