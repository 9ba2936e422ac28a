/*
 * Supplies the no-classes log text as a () -> String through one shared instance.
 */
package app.widget

internal class NoMoreClassTodayLog : () -> String {
    override fun invoke(): String {
        return "update widget display, no more class today"
    }

    companion object {
        val instance = NoMoreClassTodayLog()
    }
}
