package app.di2;

import account.profile.dialog.YirDialog;
import zg.b_2;

/**
 * Injector for {@link YirDialog}.
 */
public interface DialogInjector extends b_2<YirDialog> {

    /**
     * Factory for DialogInjector, typed to YirDialog.
     */
    interface Factory extends b_2.a_2<YirDialog> {
    }

}
