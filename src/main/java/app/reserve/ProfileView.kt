package app.reserve

import analytics.EventAnalytics
import androidx.fragment.app.Fragment
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** The profile screen with its class history, injected by ProfileMembersInjector. */
class ProfileView : Fragment() {

    @Inject
    lateinit var classHistoryStateMachine: ClassHistoryStateMachine

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var navigator: Navigator
}
