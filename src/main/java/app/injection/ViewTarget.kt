/*
 * A Fragment that only declares five injected properties and adds no behaviour of its own; reading
 * any lateinit property before injection has set it throws UninitializedPropertyAccessException.
 */
package app.injection

import androidx.fragment.app.Fragment
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** A screen of components that sends its messages to the activity. */
class ViewTarget : Fragment() {

    @Inject
    lateinit var viewModel: MessageHandler<NamedBase>

    @Inject
    lateinit var presenter: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var router: ViewRouter

    @Inject
    lateinit var eventLogger: ViewEventLogger
}
