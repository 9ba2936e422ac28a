/*
 * Fixed log text stating that the CSAT dialog is enabled on the home screen.
 */
package app.home.state

internal object CsatDialogEnabledLog : () -> String {
    override fun invoke(): String = "HomeStateMachine : CSAT dialog is enabled"
}
