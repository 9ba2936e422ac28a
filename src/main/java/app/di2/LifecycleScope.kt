package app.di2

import javax.inject.Scope

/**
 * One instance per screen lifecycle, so a relay's source and handler bindings are one object.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LifecycleScope
