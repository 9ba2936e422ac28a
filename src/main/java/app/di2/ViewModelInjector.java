package app.di2;

import account.profile.dialog.LocationSelectDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for
 * {@link LocationSelectDialogFragment}.
 */
public interface ViewModelInjector extends AndroidInjector<LocationSelectDialogFragment> {

    /**
     * Factory for {@link ViewModelInjector}.
     */
    interface Factory extends AndroidInjector.Factory<LocationSelectDialogFragment> {
    }

}
