package app.net

/**
 * Checks a raw network payload and reports the outcome.
 */
interface PayloadValidator {
  /**
   * Implementations return a ValidationResult for every payload rather than throwing, so callers
   * can branch on the outcome.
   */
  fun  validate(data: ByteArray): ValidationResult
}
