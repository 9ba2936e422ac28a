package app.injection

import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** A screen whose view model is a GeoCheckInEvent. */
class FilterOptionsStateSink : Fragment() {

    /**
     * Both fields throw UninitializedPropertyAccessException if read before
     * FilterOptionsStateSinkInjector sets them.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: GeoCheckInEvent
}
