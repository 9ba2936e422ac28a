/*
 * Sets nine fields on a ReserveScreen. These are UI helpers such as the bottom sheet expander,
 * view binding and display metrics, plus analytics, feature flags, navigation, tenant preferences
 * and a ReserveState. Each method does one direct assignment, so the methods can run in any order
 * and a later call replaces an earlier value. ReserveScreen is in a different package, so each of
 * these fields must be public.
 */
package app.reserve;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveScreen;
import com.caldano.gritty.ui.reserve.ReserveScreenBinding;
import com.caldano.gritty.ui.reserve.ReserveState;

import app.tenant.TenantPreferences;
import analytics.EventAnalytics;
import app.flags.FeatureFlagStore;
import app.ui.common.BottomSheetExpander;
import app.ui.common.DisplayMetricsProvider;
import app.ui.components.ComponentViewFactory;

public final class ReserveScreenMembersInjector {
    public static void injectBottomSheetExpander(ReserveScreen instance, BottomSheetExpander bottomSheetExpander) {
        instance.bottomSheetExpander = bottomSheetExpander;
    }

    public static void injectComponentFactory(ReserveScreen instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }

    public static void injectEventAnalytics(ReserveScreen instance, EventAnalytics eventAnalytics) {
        instance.eventAnalytics = eventAnalytics;
    }

    public static void injectFeatureFlagStore(ReserveScreen instance, FeatureFlagStore featureFlagStore) {
        instance.featureFlagStore = featureFlagStore;
    }

    public static void injectNavigator(ReserveScreen instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectBinding(ReserveScreen instance, ReserveScreenBinding binding) {
        instance.binding = binding;
    }

    public static void injectScreenMetrics(ReserveScreen instance, DisplayMetricsProvider screenMetrics) {
        instance.screenMetrics = screenMetrics;
    }

    /**
     * The ReserveState comes from outside. ReserveStateFactory creates a new one each time it is
     * asked, so whether the screen shares one state with other code depends on how the binding is
     * scoped.
     */
    public static void injectReserveState(ReserveScreen instance, ReserveState reserveState) {
        instance.reserveState = reserveState;
    }

    public static void injectTenantPreferences(ReserveScreen instance, TenantPreferences tenantPreferences) {
        instance.tenantPreferences = tenantPreferences;
    }
}
