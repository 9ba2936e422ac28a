/*
 * A fragment whose four collaborators are set by field injection after construction.
 */
package app.injection

import analytics.EventAnalytics
import androidx.fragment.app.Fragment
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** The gamification screen. */
class GamificationComponent : Fragment() {

    /**
     * These are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var tracker: EventAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: PresenterViewModel
}
