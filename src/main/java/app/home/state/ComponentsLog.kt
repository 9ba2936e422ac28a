/*
 * Logs a list of UI components using the list's default string form.
 */
package app.home.state

import app.ui.adapter.Component

internal class ComponentsLog(private val components: List<Component>) : () -> String {
    override fun invoke() = "components=$components"
}
