/*
 * Declares the reserve screen fragment and the fields its injector sets: the view binding and
 * screen state come ready-made, alongside helpers for navigation, analytics, feature flags,
 * bottom-sheet expansion, display metrics and tenant preferences.
 */
package com.caldano.gritty.ui.reserve

import analytics.EventAnalytics
import androidx.fragment.app.Fragment
import app.flags.FeatureFlagStore
import app.tenant.TenantPreferences
import app.ui.common.BottomSheetExpander
import app.ui.common.DisplayMetricsProvider
import app.ui.components.ComponentViewFactory
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/** The reserve screen, injected by ReserveScreenMembersInjector with its binding and ReserveState. */
class ReserveScreen : Fragment() {

    @Inject
    lateinit var bottomSheetExpander: BottomSheetExpander

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var featureFlagStore: FeatureFlagStore

    @Inject
    lateinit var navigator: Navigator

    /**
     * Injected rather than inflated, so like every lateinit field here it throws if read before
     * injection.
     */
    @Inject
    lateinit var binding: ReserveScreenBinding

    @Inject
    lateinit var screenMetrics: DisplayMetricsProvider

    @Inject
    lateinit var reserveState: ReserveState

    @Inject
    lateinit var tenantPreferences: TenantPreferences
}
