/*
 * Declares the reserve screen fragment with the three fields its injectors set; being lateinit,
 * each throws if read before injection runs.
 */
package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment
import app.injection.ReserveViewModel
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** The reserve screen that ReserveFragmentSubcomponent and WaitlistSubcomponent inject. */
class ReserveFragment : Fragment() {

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var reserveViewModel: ReserveViewModel
}
