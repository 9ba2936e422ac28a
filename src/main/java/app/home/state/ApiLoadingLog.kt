/*
 * Stateless singleton returning the fixed log text for the API loading state.
 */
package app.home.state

internal object ApiLoadingLog : () -> String {
    override fun invoke() = "ApiState.Loading"
}
