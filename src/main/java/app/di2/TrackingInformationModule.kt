/*
 * Binds the injected TrackingInformationDialogFragment both as the StateRenderer for
 * TrackingInformationState and as a plain Fragment; both providers return the fragment itself and
 * build nothing.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.ui.common.StateRenderer
import tracking.TrackingInformationDialogFragment
import tracking.TrackingInformationState
import dagger.Module
import dagger.Provides
import logging.Tracer

@Module
class TrackingInformationModule {

    init {
        Tracer.trace()
    }

    @Provides
    fun provideTrackingInformationChannel(trackingInformationDialogFragment: TrackingInformationDialogFragment): StateRenderer<TrackingInformationState> {
        Tracer.trace()
        return trackingInformationDialogFragment
    }

    @Provides
    fun provideTrackingInformationFragment(trackingInformationDialogFragment: TrackingInformationDialogFragment): Fragment {
        Tracer.trace()
        return trackingInformationDialogFragment
    }

}
