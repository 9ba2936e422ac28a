package validation

/**
 * A field error returned by the server for a check-in request; Unknown carries any message that
 * names no field.
 */
sealed class ValidationError(open val message: String) {

    /**
     * Holds the server's message for the user id field.
     */
    data class UserId(override val message: String) : ValidationError(message)

    data class Unknown(override val message: String) : ValidationError(message)
}
