/*
 * Defines a Navigation Navigator whose destinations carry composable content that runs inside an
 * AnimatedVisibilityScope. navigate pushes each entry with a transition and clears
 * animationInProgress. popBackStack pops with a transition and sets animationInProgress. Pushed or
 * popped entries stay in a transitioning state until onTransitionComplete marks them done. Both
 * backStack and these calls go through the navigator's state.
 */
package navigation.animation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

/**
 * The NavigatorProvider registers this navigator under this name, and destinations are matched to
 * it by that name.
 */
@Navigator.Name("animatedComposable")
public class AnimatedComposeNavigator : Navigator<AnimatedComposeNavigator.AnimatedComposeDestination>() {
    public val backStack: StateFlow<List<NavBackStackEntry>>
        get() = state.backStack

    /**
     * This is Compose state, so composables that read it recompose when pop sets it to true or
     * navigate resets it to false.
     */
    internal val animationInProgress: MutableState<Boolean> = mutableStateOf(false)

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // The popped entries stay in transition until onTransitionComplete is called for them.
        state.popWithTransition(popUpTo, savedState)
        animationInProgress.value = true
    }

    @SuppressLint("NewApi")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        // Entries are pushed in list order, so the last entry in the list ends up on top.
        for (entry in entries) { //多重遷移の対応
            state.pushWithTransition(entry)
        }
        animationInProgress.value = false
    }

    /**
     * The framework can call this without a route's content, so the content lambda draws nothing.
     */
    override fun createDestination(): AnimatedComposeDestination {
        // Default destination with empty content
        return AnimatedComposeDestination(
            this, content = { }
        )
    }

    /**
     * If this is never called, the entry is never marked complete in the navigator state.
     */
    internal fun onTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }

    /**
     * NavDestination specific to [AnimatedComposeNavigator]
     */
    public class AnimatedComposeDestination(
        navigator: AnimatedComposeNavigator,
        content: @Composable AnimatedVisibilityScope.(
            NavBackStackEntry,
        ) -> Unit,
    ) : NavDestination(navigator) {
        /**
         * The host reads this content to render the entry inside its animated scope.
         */
        internal val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = content
    }

    companion object
}
