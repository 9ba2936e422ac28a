/*
 * Formats a user id into a userId= log line when invoked.
 */
package app.home.state

internal class UserIdLog(private val userId: String) : () -> String {
    override fun invoke() = "userId=$userId"
}
