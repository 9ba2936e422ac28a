package app.injection

import java.io.Serializable

/** What the other-payments screen pays for: the customer's account at a studio, or a class booking. */
sealed class OtherPaymentsMode : Serializable {
    /**
     * Modes travel in fragment arguments as Serializable, so every field of a subclass must stay
     * serializable.
     */
    data class CustomerMode(val studioName: String) : OtherPaymentsMode()
    data class ReserveMode(val classInstanceId: String, val scheduleDate: String) : OtherPaymentsMode()
}
