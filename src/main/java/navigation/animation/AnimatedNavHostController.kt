/*
 * Builds a remembered NavHostController that has an AnimatedComposeNavigator. Any extra navigators
 * passed in are added alongside it.
 */
package navigation.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

/**
 * Creates a [NavHostController] with an [AnimatedComposeNavigator]
 */
@Composable
public fun rememberAnimatedNavController(
    vararg navigators: Navigator<out NavDestination>
): NavHostController {
    // Keeping one navigator across recompositions keeps its animationInProgress state in one
    // place.
    val composeNavigator = remember { AnimatedComposeNavigator() }
    // The animated navigator comes first and any caller-supplied navigators follow it.
    return rememberNavController(composeNavigator, *navigators)
}
