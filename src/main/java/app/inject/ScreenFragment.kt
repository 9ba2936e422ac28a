package app.inject

import androidx.fragment.app.Fragment
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import logging.Tracer

/** A screen of components with a presenter, into which ScreenFragmentMembersInjector sets its fields. */
class ScreenFragment : Fragment() {

    init {
        Tracer.created()
    }

    /**
     * Each of these four lateinit fields throws UninitializedPropertyAccessException if read
     * before the injector sets it.
     */
    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: ScreenPresenter

    @Inject
    lateinit var eventLogger: ViewEventLogger
}
