package app.di2

import javax.inject.Qualifier

/**
 * Marks the reserve screen's event sources.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReserveViewService
