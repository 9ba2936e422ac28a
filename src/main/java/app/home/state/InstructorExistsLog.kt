/*
 * Fixed log text stating that the instructor was found in the database.
 */
package app.home.state

internal object InstructorExistsLog : () -> String {
    override fun invoke() = "Instructor exists in the database."
}
