/*
 * Plain module for the location screen. It exposes LocationFragment as the screen's Fragment and
 * ClassDataSource as the ClassDomain, and it builds a ReservationUseCase from its five inputs.
 */
package app.di2

import androidx.fragment.app.Fragment
import dashboard.ClassDataSource
import domain.ClassDomain
import dashboard.ReservationUseCase
import location.LocationFragment
import tenant.TenantSettings
import analytics.EventAnalytics
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** The module of the location screen. */
class LocationModule {

    init {
        Tracer.log()
    }

    /**
     * Returns the same object it receives, only widened to Fragment.
     */
    fun locationFragment(fragment: LocationFragment): Fragment {
        Tracer.trace()
        return fragment
    }

    /** The classes screen is its own ClassDomain. */
    fun provideDomain(source: ClassDataSource): ClassDomain {
        Tracer.trace()
        return source
    }

    fun provideReservationUseCase(
        tenantSettings: TenantSettings,
        classDomain: ClassDomain,
        dispatcherProvider: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics
    ): ReservationUseCase {
        // Builds a new ReservationUseCase on each call, passing the five arguments in constructor
        // order.
        Tracer.trace()
        return ReservationUseCase(tenantSettings, classDomain, dispatcherProvider, coroutineScope, eventAnalytics)
    }
}
