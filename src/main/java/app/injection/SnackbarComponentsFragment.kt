/*
 * A Fragment that only declares six injected properties and adds no behaviour of its own; reading
 * any of these lateinit properties before the injector has set it throws
 * UninitializedPropertyAccessException.
 */
package app.injection

import analytics.EventAnalytics
import androidx.fragment.app.Fragment
import app.theme.ThemePersistence
import app.ui.common.SnackbarPresenter
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.analytics.ViewEventLogger
import javax.inject.Inject

/** A screen of components that shows its messages in snackbars. */
class SnackbarComponentsFragment : Fragment() {

    @Inject
    lateinit var presenter: ReserveNavigationEvent

    @Inject
    lateinit var navigator: ComponentViewFactory

    @Inject
    lateinit var tracker: EventAnalytics

    @Inject
    lateinit var viewModel: SnackbarPresenter

    @Inject
    lateinit var featureFlags: ThemePersistence

    @Inject
    lateinit var eventLogger: ViewEventLogger
}
