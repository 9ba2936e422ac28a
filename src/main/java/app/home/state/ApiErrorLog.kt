/*
 * Stateless singleton returning the fixed log text for the API error state.
 */
package app.home.state

internal object ApiErrorLog : () -> String {
    override fun invoke() = "ApiState.Error"
}
