package app.reserve

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadNextPageEventRelayTest {

    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun aCollectorGetsTheStartingRequestThenEveryRequestInOrderUntilTheScreenIsDestroyed() {
        val screen = Screen()
        val relay = LoadNextPageEventRelay(screen.lifecycle, screen.lifecycleScope)
        screen.lifecycle.currentState = Lifecycle.State.CREATED
        relay.handle(LoadNextPageEvent(0, 3))
        relay.handle(LoadNextPageEvent(1, 3))
        screen.lifecycle.currentState = Lifecycle.State.DESTROYED

        val received = runBlocking { relay.messages.toList() }

        assertEquals(
            listOf(LoadNextPageEvent(0, Int.MAX_VALUE), LoadNextPageEvent(0, 3), LoadNextPageEvent(1, 3)),
            received
        )
    }
}
