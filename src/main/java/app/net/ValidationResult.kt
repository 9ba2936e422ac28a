package app.net

/**
 * The outcome of checking a payload: it passed, or it failed.
 */
enum class ValidationResult {
    /**
     * There are exactly two outcomes, so a when over this enum needs no else branch.
     */
    SUCCESS,
    FAILURE,
}
