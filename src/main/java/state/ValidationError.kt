package state

/**
 * A problem with one field of the create-account form; Message is one that belongs to no field.
 */
sealed class ValidationError(open val message: String) {
    /**
     * The subtype names the field; equality includes it, so the same text on two fields stays two
     * errors.
     */
    data class FirstName(override val message: String) : ValidationError(message)
    data class LastName(override val message: String) : ValidationError(message)
    data class Email(override val message: String) : ValidationError(message)
    data class Password(override val message: String) : ValidationError(message)
    data class PhoneNumber(override val message: String) : ValidationError(message)
    data class Pronouns(override val message: String) : ValidationError(message)
    data class PreferredLocation(override val message: String) : ValidationError(message)
    /**
     * For messages that no single field shows.
     */
    data class Message(override val message: String) : ValidationError(message)
}
