/*
 * Four module-wide mutable maps, each keyed by a nullable route and holding a nullable lambda that
 * builds an enter or exit transition inside AnimatedContentTransitionScope over NavBackStackEntry;
 * writers and readers share them directly.
 */
package navigation.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// The transitions registered by NavGraphBuilder.composable, by route, for the animated host to run.

internal val enterTransitions =
    mutableMapOf<String?, (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?>()

internal val exitTransitions =
    mutableMapOf<String?, (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?>()

/**
 * The pop maps share the enter and exit maps' types but keep separate entries per route.
 */
internal val popEnterTransitions =
    mutableMapOf<String?, (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?>()

internal val popExitTransitions =
    mutableMapOf<String?, (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?>()
