package app.di2;

import account.profile.dialog.LocationPermissionDialog;
import zg.b_2;

/**
 * Injector typed to LocationPermissionDialog, despite its name.
 */
public interface SearchInjector extends b_2<LocationPermissionDialog> {

    /**
     * Factory for SearchInjector, typed to LocationPermissionDialog.
     */
    interface Factory extends b_2.a_2<LocationPermissionDialog> {
    }

}
