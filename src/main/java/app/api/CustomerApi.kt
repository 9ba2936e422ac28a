package app.api

import com.caldano.gritty.repository.models.Reservation
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The customer's new bookings.
 */
interface CustomerApi {

    /**
     * Books a class for the customer: "scheduled_class" is the class id and "spot" the chosen spot
     * id, left out where the class has no layout; "is_booked_for_me" "false" books it for a guest.
     * It takes a spot and a credit.
     */
    @POST("accounts/me/reservations")
    suspend fun reserve(@Body booking: Map<String, String>): Reservation
}
