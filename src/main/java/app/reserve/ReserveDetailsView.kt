package app.reserve

import analytics.EventAnalytics
import androidx.fragment.app.Fragment
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageHandler
import app.ui.common.Visibility
import app.ui.components.ComponentViewFactory
import app.util.MixpanelApiWrapper
import com.caldano.gritty.ui.navigation.Navigator
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/** The upcoming reservations screen, injected by ReserveDetailsMembersInjector. */
class ReserveDetailsView : Fragment() {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var upcomingReservationsStateMachine: UpcomingReservationsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var mixpanelApiWrapper: MixpanelApiWrapper
}
