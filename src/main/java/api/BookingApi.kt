package api

import com.caldano.gritty.repository.models.Reservation
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Changes to an existing booking.
 */
interface BookingApi {

    /** Cancels the reservation; its spot and credit go back. */
    @POST("reservations/{id}/cancel")
    suspend fun cancelReservation(@Path("id") reservationId: String): Reservation
}
