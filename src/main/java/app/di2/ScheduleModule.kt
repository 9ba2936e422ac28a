package app.di2

import analytics.EventService
import analytics.ViewKey
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.reserve.BooleanStateMachine
import app.reserve.ScheduleFragment
import app.reserve.ScheduleWrapper
import com.caldano.gritty.ui.navigation.ScheduleActivity
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import schedule.SchedulePresenter

/**
 * Bindings of the schedule tab: its activity as the host and its screen as the fragment.
 */
@Module
class ScheduleModule {

    /**
     * The schedule activity itself is handed out wherever an AppCompatActivity is asked for. No
     * new object is made.
     */
    @Provides
    fun provideActivityHost(activity: ScheduleActivity): AppCompatActivity {
        Tracer.trace()
        return activity
    }

    /** The schedule activity is its own presenter. */
    @Provides
    fun provideSchedulePresenter(activity: ScheduleActivity): SchedulePresenter {
        Tracer.trace()
        return activity
    }

    /**
     * Exposes the schedule fragment, unchanged, under the plain Fragment type.
     */
    @Provides
    fun scheduleFragment(fragment: ScheduleFragment): Fragment {
        Tracer.trace()
        return fragment
    }

    /** The schedule fragment is also the callback of its state machine. */
    @Provides
    fun scheduleWrapper(fragment: ScheduleFragment): ScheduleWrapper {
        Tracer.trace()
        return fragment
    }

    /**
     * Makes a new BooleanStateMachine on each call. Lifecycle comes before dispatcher, the order
     * ScheduleStateMachineFactory passes them in.
     */
    @Provides
    fun booleanStateMachine(lifecycle: Lifecycle, dispatcher: CoroutineScope): BooleanStateMachine {
        Tracer.trace()
        return BooleanStateMachine(lifecycle, dispatcher)
    }

    /** The schedule's views are recorded as SCHEDULE_VIEWED. */
    @Provides
    fun eventService(): EventService {
        // The SCHEDULE_VIEWED key itself is returned as the service, so every call gives the same
        // value.
        Tracer.trace()
        return ViewKey.SCHEDULE_VIEWED
    }
}
