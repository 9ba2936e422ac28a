package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AuthServer
import backend.StudioBackend
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.st8.R
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see the README): the host's part of a run under Robolectric. It starts the
 * backend stand-in on the port that api_base_url names, creates the manifest's provider, starts the
 * manifest's launcher activity and then each activity that the app starts, and for each screen
 * saves a PNG under target/screens and prints its visible texts. On the welcome screen it signs in as
 * the user would, and is the browser for the sign-in stand-in (see [browseSignIn]). The app's own
 * classes do the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TestBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class StartApp {

    @Test
    fun start() {
        val backend = StudioBackend(8080).apply { start() }
        val auth = AuthServer(8443).apply { start() }
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 10) {
            val name = intent.component!!.className
            val controller = try {
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            } catch (e: Exception) {
                println("SCREEN ${++screen} $name did not start: $e")
                break
            }
            val activity = controller.get()
            intent = nextScreen(activity)
            save(activity, "${++screen}-${name.substringAfterLast('.')}")
            if (intent == null && activity is WelcomeActivity) {
                activity.findViewById<View>(R.id.login_button).performClick()
                intent = browseSignIn(controller, auth).second
            }
        }
        backend.stop()
        auth.stop()
    }

    /** Runs the main looper and its clock until the activity starts another one, or for ten seconds. */
    private fun nextScreen(activity: Activity): Intent? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN $name -> $file: " + texts(view).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
