/*
 * A function object that renders the UI-thread flag it was given.
 */
package app.util

class UiThreadMessage(private val uiThread: Boolean) : () -> String {
    override fun invoke(): String {
        return "Current Thread: isUIThread->$uiThread"
    }
}
