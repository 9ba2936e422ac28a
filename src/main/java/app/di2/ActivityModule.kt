/*
 * Binds an activity's LifecycleOwner to the AppCompatActivity itself, which qualifies because
 * AppCompatActivity implements LifecycleOwner; the call is traced first.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import dagger.Module
import dagger.Provides
import logging.Tracer

/**
 * Bindings of an activity's component.
 */
@Module
class ActivityModule {

    @Provides
    fun lifecycleOwner(activity: AppCompatActivity): LifecycleOwner {
        Tracer.trace()
        return activity
    }
}
