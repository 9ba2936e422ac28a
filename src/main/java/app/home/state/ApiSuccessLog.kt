/*
 * Stateless singleton returning the fixed log text for the API success state.
 */
package app.home.state

internal object ApiSuccessLog : () -> String {
    override fun invoke() = "ApiState.Success"
}
