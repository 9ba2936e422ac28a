package app.di2

import javax.inject.Qualifier

/**
 * Marks the coroutine scope tied to a screen's lifecycle.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LifecycleViewModelScope
