/*
 * Logs a rejected birth date string together with the exception raised for it.
 */
package app.home.state

internal class InvalidBirthDateLog(
        private val birthDate: String,
        private val exception: Exception
) : () -> String {
    override fun invoke() = "invalid birthDate=$birthDate, ex=$exception"
}
