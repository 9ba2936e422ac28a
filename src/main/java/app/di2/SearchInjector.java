package app.di2;

import account.profile.dialog.LocationPermissionDialog;
import dagger.android.AndroidInjector;

/**
 * Injector typed to LocationPermissionDialog, despite its name.
 */
public interface SearchInjector extends AndroidInjector<LocationPermissionDialog> {

    /**
     * Factory for SearchInjector, typed to LocationPermissionDialog.
     */
    interface Factory extends AndroidInjector.Factory<LocationPermissionDialog> {
    }

}
