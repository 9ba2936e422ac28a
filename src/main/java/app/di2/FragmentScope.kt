package app.di2

import javax.inject.Scope

/**
 * One instance per fragment's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
