/*
 * Bundles a coroutine scope, a dispatcher, the screen's state callback and two repositories as
 * public read-only properties for the classes-completed screen, calling Tracer.traceInit once per
 * construction.
 */
package app.inject

import app.tenant.AchievementsRepository
import app.tenant.LocationRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Holds what the classes-completed screen is built from. */
class ClassesCompletedViewModel(
    val coroutineScope: CoroutineScope,
    val dispatcher: DispatcherProvider,
    val stateCallback: ClassesCompletedStateCallback,
    val achievementsRepository: AchievementsRepository,
    val locationRepository: LocationRepository,
) {
    init {
        Tracer.traceInit()
    }
}
