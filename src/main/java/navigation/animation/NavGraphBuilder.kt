/*
 * Adds a composable destination to a navigation graph through the AnimatedComposeNavigator. It
 * builds an AnimatedComposeDestination with the route, arguments and deep links, then stores up to
 * four transition lambdas in maps keyed by that route. The pop transitions default to the enter
 * and exit lambdas, so passing only enterTransition also sets popEnterTransition. Finally it adds
 * the destination to the graph. The graph's provider must already hold an
 * AnimatedComposeNavigator, for example through rememberAnimatedNavController.
 */
package navigation.animation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentTransitionScope as AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get

/**
 * ExperimentalAnimationApi is opted into because the transition lambdas use
 * AnimatedContentTransitionScope.
 */
@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("NewApi")
public fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (
    AnimatedContentScope<NavBackStackEntry>.() -> (EnterTransition)
    )? = null,
    exitTransition: (
    AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
    AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
    AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // This looks up the navigator by class and uses its annotated name to find it.
    val composeNavigator = provider[AnimatedComposeNavigator::class]
    //NavDestination内にcontentを組み込んだNavDestinationのサブクラスを使用。
    val destination = AnimatedComposeNavigator.AnimatedComposeDestination(composeNavigator, content).apply {
        this.route = route
        // Each NamedNavArgument is split into its name and its NavArgument.
        arguments.forEach { (argumentName, argument) ->
            addArgument(argumentName, argument)
        }
        deepLinks.forEach { deepLink ->
            addDeepLink(deepLink)
        }
    }
    //４つの種類のアニメーションの管理
    // Register any Enter transitions
    enterTransition?.let { enterTransitions[route] = it }

    // Register any Exit transitions
    exitTransition?.let { exitTransitions[route] = it }

    // Register any PopEnter transitions
    popEnterTransition?.let { popEnterTransitions[route] = it }

    // Register any PopExit transitions
    popExitTransition?.let { popExitTransitions[route] = it }

    // The transitions are keyed by route before this call, so a later destination with the same
    // route overwrites them. A null lambda leaves any earlier entry for that route in place.
    addDestination(destination)
}
