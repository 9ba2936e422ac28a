/*
 * Exposes the geo check-in success dialog as the StateRenderer for ComponentState, so states
 * rendered through that interface land on the dialog instance.
 */
package app.di2

import app.dialogs.ComponentState
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.ui.common.StateRenderer
import logging.Tracer

class GeoCheckInDialogModule {

    init {
        Tracer.trace()
    }

    fun provideDialog(geoCheckInSuccessDialogFragment: GeoCheckInSuccessDialogFragment): StateRenderer<ComponentState> {
        Tracer.trace()
        return geoCheckInSuccessDialogFragment
    }
}
