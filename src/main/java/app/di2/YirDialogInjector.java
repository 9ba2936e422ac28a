package app.di2;

import account.profile.dialog.YirDialog;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link YirDialog}.
 */
public interface YirDialogInjector extends AndroidInjector<YirDialog> {

    /**
     * Factory for YirDialogInjector, typed to YirDialog.
     */
    interface Factory extends AndroidInjector.Factory<YirDialog> {
    }

}
