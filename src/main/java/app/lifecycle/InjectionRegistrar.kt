/*
 * Wires dependency injection into the app's lifecycle. registerCallbacks adds an activity
 * listener, so injectActivity runs for each activity as it is created. An injectable
 * AppCompatActivity then gets fragment callbacks, and these inject each injectable fragment on
 * attach. Each injected fragment in turn gets child callbacks that inject its AutoInjectable
 * children. registerCallbacks must run before any activity is created, or that activity is not
 * injected.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.caldano.gritty.GrittyApplication
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import logging.Tracer

/**
 * Sets up the automatic injection for injectable activities and fragments, including child fragments.
 */
object InjectionRegistrar {
    init {
        Tracer.construct()
    }

    /**
     * Injects an activity that is an AutoInjectable or HasAndroidInjector, then watches its
     * fragments. Other activities get neither injection nor fragment callbacks.
     */
    fun injectActivity(activity: Activity) {
        Tracer.trace()
        // The activity must itself be AutoInjectable or HasAndroidInjector to be injected.
        if (activity is AutoInjectable || activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
            if (activity is AppCompatActivity) {
                // Passing true also delivers events for fragments in nested child managers, not
                // only this manager's direct fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    ActivityFragmentCallbacks(),
                    true
                )
            }
        }
    }

    fun registerCallbacks(app: GrittyApplication) {
        Tracer.trace()
        // Until this is called, no activity goes through injectActivity.
        app.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Tracer.trace()
            // Injection happens when the activity is created, before it is started.
            injectActivity(activity)
        }

        /**
         * The remaining lifecycle methods only trace; no injection work happens after creation.
         */
        override fun onActivityStarted(activity: Activity) {
            Tracer.trace()
        }

        override fun onActivityResumed(activity: Activity) {
            Tracer.trace()
        }

        override fun onActivityPaused(activity: Activity) {
            Tracer.trace()
        }

        override fun onActivityStopped(activity: Activity) {
            Tracer.trace()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Tracer.trace()
        }

        override fun onActivityDestroyed(activity: Activity) {
            Tracer.trace()
        }
    }

    class ActivityFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        init {
            Tracer.construct()
        }

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Tracer.trace()
            if (f is AutoInjectable || f is HasAndroidInjector) {
                // Injection runs on attach, so the fields are set before onCreate and onCreateView
                // use them.
                AndroidSupportInjection.inject(f)
                // Each injected fragment gets its own child callbacks, so a new instance is
                // registered per fragment.
                f.childFragmentManager.registerFragmentLifecycleCallbacks(
                    ChildFragmentCallbacks(),
                    true
                )
            }
        }

        class ChildFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
            init {
                Tracer.construct()
            }

            /**
             * Only AutoInjectable children are injected here, not HasAndroidInjector ones.
             */
            override fun onFragmentAttached(fm: FragmentManager, cf: Fragment, context: Context) {
                Tracer.trace()
                if (cf is AutoInjectable) {
                    AndroidSupportInjection.inject(cf)
                }
            }
        }
    }
}
