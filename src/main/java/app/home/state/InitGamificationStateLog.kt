/*
 * Fixed log text naming the home state for gamification initialization.
 */
package app.home.state

internal object InitGamificationStateLog : () -> String {
    override fun invoke() = "HomeState.InitGamification"
}
