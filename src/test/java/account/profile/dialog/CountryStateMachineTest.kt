package account.profile.dialog

import android.os.Looper
import app.util.DispatcherProvider
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Country
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.CountryRepository
import start.awaitOn

/** The country picker's state machine against the backend stand-in's countries. */
@RunWith(RobolectricTestRunner::class)
class CountryStateMachineTest {
    /**
     * JUnit builds a new test object for each test method, so each test starts its own server here
     * and stops it in stop.
     */
    private val backend = StudioBackend(8080).apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPageReachesTheListenerOnTheMainThreadAndTheChosenCountryIsConfirmed() {
        val component = GrittyApplication.instance.component
        // Each entry pairs a state with its delivering thread, so the thread check can run after
        // the states have arrived; every read and write locks the list.
        val states = mutableListOf<Pair<SelectionState, Thread>>()
        val listener = object : SelectionListener {
            override fun onSelectionChanged(state: SelectionState) { synchronized(states) { states += state to Thread.currentThread() } }
        }
        val machine = CountryStateMachine(MainScope(), CountryRepository(component.publicApi), DispatcherProvider(), listener, component.eventAnalytics)

        machine.dispatch(SelectionState.Idle)

        // awaitOn returns once the block gives non-null, which happens only when the most recent
        // state recorded is Cancelled.
        awaitOn { synchronized(states) { states.lastOrNull()?.takeIf { it.first == SelectionState.Cancelled } } }
        assertTrue(states.all { it.second == Looper.getMainLooper().thread })
        val country = machine.getCountries().first()
        machine.dispatch(SelectionState.SelectedCountry(country))
        var confirmed: Country? = null
        // The assertion on the next line reads confirmed straight away, so it relies on the
        // callback having run before confirmSelection returns.
        machine.confirmSelection { confirmed = it.country }
        assertEquals(country, confirmed)
    }
}
