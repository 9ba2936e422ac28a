/*
 * Supplies the checked-in log text as a () -> String through one shared instance.
 */
package app.widget

internal class UserCheckedInLog : () -> String {
    override fun invoke(): String {
        return "update widget display, user checked in"
    }

    companion object {
        val instance = UserCheckedInLog()
    }
}
