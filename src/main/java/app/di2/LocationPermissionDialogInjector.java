package app.di2;

import account.profile.dialog.LocationPermissionDialog;
import dagger.android.AndroidInjector;

/**
 * Injector typed to LocationPermissionDialog, despite its name.
 */
public interface LocationPermissionDialogInjector extends AndroidInjector<LocationPermissionDialog> {

    /**
     * Factory for LocationPermissionDialogInjector, typed to LocationPermissionDialog.
     */
    interface Factory extends AndroidInjector.Factory<LocationPermissionDialog> {
    }

}
