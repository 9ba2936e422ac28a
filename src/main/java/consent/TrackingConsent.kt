package consent

/**
 * The user's answer to the tracking question; PENDING until they have given one.
 */
enum class TrackingConsent {
    GRANTED,
    /**
     * An answer of no, as distinct from PENDING, which means no answer yet.
     */
    NOT_GRANTED,
    PENDING
}
