package app.di2;

import account.profile.dialog.YirDialog;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link YirDialog}.
 */
public interface DialogInjector extends AndroidInjector<YirDialog> {

    /**
     * Factory for DialogInjector, typed to YirDialog.
     */
    interface Factory extends AndroidInjector.Factory<YirDialog> {
    }

}
