package app.di2

import androidx.lifecycle.LifecycleOwner
import app.reserve.BooleanStateMachine
import app.reserve.CheckInCallbacks
import app.reserve.CheckInListener
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Builds the screen's Boolean relay from its lifecycle owner.
 */
@Module
class ViewModelModule {

    /**
     * Takes the owner rather than a Lifecycle, and passes owner.lifecycle. A new state machine is
     * made per call.
     */
    @Provides
    fun viewModel(owner: LifecycleOwner, scope: CoroutineScope): BooleanStateMachine {
        Tracer.trace()
        return BooleanStateMachine(owner.lifecycle, scope)
    }

    /** The screen's check-in callbacks receive the check-in results. */
    @Provides
    fun checkInListener(callbacks: CheckInCallbacks): CheckInListener {
        Tracer.trace()
        // The callbacks object itself is returned as the listener.
        return callbacks
    }
}
