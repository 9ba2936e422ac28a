package navigation.animation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavHostController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimatedNavHostTest {

    @Test
    fun navigatingBetweenTwoComposableDestinationsShowsEach() {
        val shown = mutableSetOf<String>()
        lateinit var controller: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            controller = rememberAnimatedNavController()
            AnimatedNavHost(controller, "schedule") {
                for (route in listOf("schedule", "class")) composable(route) {
                    DisposableEffect(route) { shown += route; onDispose { shown -= route } }
                }
            }
        }
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
        assertEquals(setOf("schedule"), shown)

        controller.navigate("class")
        settle()
        assertEquals(setOf("class"), shown)

        controller.popBackStack()
        settle()
        assertEquals(setOf("schedule"), shown)
    }
}
