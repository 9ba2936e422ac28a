/*
 * Checks LoadNextPageEventRelay, built from a screen's lifecycle and scope. A collector started
 * first receives a starting request of (0, Int.MAX_VALUE) and then each handled request. A
 * collector started after a request has been handled begins with that latest request rather than
 * the starting one. Idling the main looper after each handle lets the launched collectors run
 * before the lists are read.
 */
package app.reserve

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadNextPageEventRelayTest {

    /**
     * A bare LifecycleOwner whose registry the test moves by hand, so the relay only sees the
     * states set below.
     */
    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /** The schedule collects the relay again on each change above it; the new collector starts from the latest request. */
    @Test
    fun aCollectorGetsTheStartingRequestThenEachRequestAndALaterOneStartsFromTheLatest() {
        val screen = Screen()
        val relay = LoadNextPageEventRelay(screen.lifecycle, screen.lifecycleScope)
        // The screen is put in RESUMED before anything collects or any request is handled.
        screen.lifecycle.currentState = Lifecycle.State.RESUMED
        val first = mutableListOf<LoadNextPageEvent>()
        val later = mutableListOf<LoadNextPageEvent>()
        screen.lifecycleScope.launch { relay.messages.collect { first += it } }
        relay.handle(LoadNextPageEvent(0, 3))
        shadowOf(Looper.getMainLooper()).idle()

        screen.lifecycleScope.launch { relay.messages.collect { later += it } }
        relay.handle(LoadNextPageEvent(1, 3))
        shadowOf(Looper.getMainLooper()).idle()

        // Worked trace: first saw the start, then (0, 3), then (1, 3). later joined after (0, 3),
        // so it begins there, and (1, 3) follows.
        assertEquals(listOf(LoadNextPageEvent(0, Int.MAX_VALUE), LoadNextPageEvent(0, 3), LoadNextPageEvent(1, 3)), first)
        assertEquals(listOf(LoadNextPageEvent(0, 3), LoadNextPageEvent(1, 3)), later)
    }
}
