package app.tenant

import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.ReservationOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private val apis = StandInApis()
    private val repository = AccountRepository(apis.apiClient("stand-in-access-token"))

    private fun <T> Flow<ApiState<T>>.model() = runBlocking { (last() as ApiState.Success).model }

    /**
     * Each test gets its own StandInApis, and so its own server on a free port, which is stopped
     * here.
     */
    @After
    fun stopBackend() = apis.backend.stop()

    @Test
    fun homeShowsTheAccountAndChecksIn() {
        val account = repository.getAccount().model()
        assertEquals("Jordan", account.firstName)
        assertEquals("Pier Studio", account.homeLocation!!.name)
        assertEquals(7, repository.getCredits().model().single().creditsRemaining)
        assertEquals(true, repository.getMemberships().model().single().isActive)
        val upcoming = repository.getUpcomingReservations(true).model().first()
        assertEquals("Pending", upcoming.status)
        // The expected ids 102 and 103 come from this exact query: false, descending start time
        // and the "check in" text.
        val past = repository.getPastReservations(false, ReservationOrder.START_DATE_TIME_DESC, "check in").model()
        assertEquals(listOf("102", "103"), past.map { it.id })
        // The account is read again after the check-in, and its completed count is expected to be
        // 3.
        assertEquals("Check in", repository.checkIn(upcoming.id).model().status)
        assertEquals(3, repository.getAccount().model().completedClassCount)
    }

    @Test
    fun aSecondCheckInGivesTheFormErrorThatHomeShows() = runBlocking {
        // The first check-in's result is dropped; it only sets up the repeat.
        repository.checkIn("101").last()
        val error = repository.checkIn("101").last() as ApiState.Error
        // Both casts must hold: the throwable is a FormException, and its formErrors are
        // AdvertisingFormErrors, whose non_field_errors carry the message.
        val formErrors = (error.throwable as FormException).formErrors as AdvertisingFormErrors
        assertEquals(listOf("You are already checked in."), formErrors.non_field_errors)
    }
}
