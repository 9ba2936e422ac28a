/*
 * Fixed log text for the user attending a class with a new instructor.
 */
package app.home.state

internal object NewInstructorAttendedLog : () -> String {
    override fun invoke() = "User has attended a class with new instructor."
}
