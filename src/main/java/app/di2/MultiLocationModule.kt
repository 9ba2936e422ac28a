package app.di2

import account.profile.dialog.MultiLocationSelectDialogFragment
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import logging.Tracer

/**
 * Binds the multi-location dialog as the fragment of its component.
 */
@Module
class MultiLocationModule {

    @Provides
    fun fragment(multiLocationSelectDialogFragment: MultiLocationSelectDialogFragment): Fragment {
        Tracer.trace()
        // The dialog is returned as it is, so the Fragment binding is that same dialog instance.
        return multiLocationSelectDialogFragment
    }
}
