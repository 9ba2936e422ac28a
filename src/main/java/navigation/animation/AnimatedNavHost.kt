package navigation.animation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.createGraph
import androidx.navigation.get

/**
 * Hosts the graph that [builder] declares with [composable] in a controller made by
 * [rememberAnimatedNavController]: shows the top entry of its [AnimatedComposeNavigator]'s back stack,
 * moving between entries with the transitions that each route registered (a fade where it registered
 * none), the pop ones after a pop, and marks the entries' transitions complete once the move ends.
 */
@Composable
public fun AnimatedNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) {
    // These come before the graph is set: NavController refuses a new view model store once its
    // back stack holds entries.
    navController.setLifecycleOwner(LocalLifecycleOwner.current)
    LocalViewModelStoreOwner.current?.let { navController.setViewModelStore(it.viewModelStore) }
    // Remembered by start destination and builder, so the graph is not rebuilt on every
    // recomposition.
    navController.graph = remember(startDestination, builder) { navController.createGraph(startDestination, null, builder) }

    val navigator = navController.navigatorProvider[AnimatedComposeNavigator::class]
    val backStack by navigator.backStack.collectAsState()
    // Nothing is drawn until the navigator holds an entry; returning here also skips the
    // completion effect below.
    val entry = backStack.lastOrNull() ?: return
    // Keeps each entry's saveable state while it is off screen, so it comes back when the entry is
    // shown again.
    val states = rememberSaveableStateHolder()
    val transition = updateTransition(entry, label = "entry")
    // animationInProgress is read as the pop flag, picking the pop maps. Content is keyed by entry
    // id, so an entry with an unchanged id does not animate.
    transition.AnimatedContent(modifier, transitionSpec = {
        val pop = navigator.animationInProgress.value
        val enter = (if (pop) popEnterTransitions else enterTransitions)[targetState.destination.route]?.invoke(this)
        val exit = (if (pop) popExitTransitions else exitTransitions)[initialState.destination.route]?.invoke(this)
        (enter ?: fadeIn()) togetherWith (exit ?: fadeOut())
    }, contentKey = { it.id }) { shown ->
        shown.LocalOwnersProvider(states) {
            (shown.destination as AnimatedComposeNavigator.AnimatedComposeDestination).content(this, shown)
        }
    }
    // Once the transition has settled, every entry on the stack is reported complete to the
    // navigator, not just the one shown.
    LaunchedEffect(transition.currentState, transition.targetState) {
        if (transition.currentState == transition.targetState) backStack.forEach(navigator::onTransitionComplete)
    }
}
