/*
 * Injector for AppDialog instances, with a Builder that creates one per AppDialog.
 */
package app.di2;

import app.dialogs.AppDialog;
import dagger.android.AndroidInjector;

public interface AppDialogSubcomponent extends AndroidInjector<AppDialog> {
    public interface Builder extends AndroidInjector.Factory<AppDialog> {
    }
}
