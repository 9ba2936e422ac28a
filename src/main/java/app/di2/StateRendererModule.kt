package app.di2

import account.profile.dialog.ProfileImageDialog
import inject.ProfileImageState
import app.ui.common.StateRenderer
import logging.Tracer

class StateRendererModule {

    /**
     * Logs once when the module is constructed, separate from the per-call trace below.
     */
    init {
        Tracer.log()
    }

    /** The profile image dialog renders its own state. */
    fun stateRenderer(imageDialog: ProfileImageDialog): StateRenderer<ProfileImageState> {
        Tracer.trace()
        return imageDialog
    }
}
