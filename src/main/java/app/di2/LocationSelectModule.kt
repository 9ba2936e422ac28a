package app.di2

import account.profile.dialog.LocationSelectDialogFragment
import androidx.fragment.app.Fragment
import api.ApiClient
import logging.Tracer

/**
 * Bindings of the location select dialog: the dialog as its Fragment, and the app's one signed-in
 * [ApiClient] that loads the regions and locations.
 */
class LocationSelectModule(private val apiClient: ApiClient) {

    init {
        Tracer.traceInit()
    }

    /**
     * Returns the constructor's apiClient every time, so every caller shares one client and the
     * module creates none.
     */
    fun provideApiClient(): ApiClient {
        Tracer.trace()
        return apiClient
    }

    fun provideFragment(fragment: LocationSelectDialogFragment): Fragment {
        Tracer.trace()
        return fragment
    }
}
