package app.widget

import app.tenant.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

/**
 * The data the widget reads outside the activity graph (from receivers and workers); set once
 * when the application graph is built.
 */
object WidgetStoreHolder {
    lateinit var stores: WidgetStores
}

class WidgetStores(val reservationsStore: ReservationsStore)

/** The signed-in customer's reservations as the widget needs them. */
class ReservationsStore(private val accountRepository: AccountRepository) {

    /** Upcoming reservations whose class starts today, earliest first. */
    fun flowTodaysReservations(): Flow<ApiState<List<Reservation>>> =
        accountRepository.getUpcomingReservations(true).map { state ->
            when (state) {
                is ApiState.Success -> ApiState.Success(todayOnly(state.result))
                is ApiState.Loading -> ApiState.Loading(state.model?.let(::todayOnly))
                is ApiState.Error -> ApiState.Error(state.model?.let(::todayOnly), state.throwable)
            }
        }

    private fun todayOnly(reservations: List<Reservation>): List<Reservation> =
        reservations
            .filter { it.scheduledClass.classEntity.startDateTime?.toLocalDate() == LocalDate.now() }
            .sortedBy { it.scheduledClass.classEntity.startDateTime?.millis }
}
