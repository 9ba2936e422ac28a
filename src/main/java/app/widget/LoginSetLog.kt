/*
 * Function object returning fixed login log text, with one shared instance.
 */
package app.widget

internal class LoginSetLog : () -> String {
    override fun invoke(): String {
        return "set widget to login"
    }

    companion object {
        val instance = LoginSetLog()
    }
}
