package app.di2;

import account.profile.dialog.LocationSelectDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for
 * {@link LocationSelectDialogFragment}.
 */
public interface LocationSelectDialogFragmentInjector extends AndroidInjector<LocationSelectDialogFragment> {

    /**
     * Factory for {@link LocationSelectDialogFragmentInjector}.
     */
    interface Factory extends AndroidInjector.Factory<LocationSelectDialogFragment> {
    }

}
