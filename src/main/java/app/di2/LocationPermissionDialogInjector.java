package app.di2;

import account.profile.dialog.LocationPermissionDialog;
import dagger.android.AndroidInjector;

/**
 * Injector for LocationPermissionDialog.
 */
public interface LocationPermissionDialogInjector extends AndroidInjector<LocationPermissionDialog> {

    /**
     * Factory for LocationPermissionDialogInjector, typed to LocationPermissionDialog.
     */
    interface Factory extends AndroidInjector.Factory<LocationPermissionDialog> {
    }

}
