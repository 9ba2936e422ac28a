/*
 * Fixed log text for saving the gamification data time and flag.
 */
package app.home.state

internal object GamificationFlagLog : () -> String {
    override fun invoke() = "GAMIFICATION: set GAMIFICATION_DATA_SAVED_TIME & GAMIFICATION flag"
}
