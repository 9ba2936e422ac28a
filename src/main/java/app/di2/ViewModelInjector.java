package app.di2;

import account.profile.dialog.LocationSelectDialogFragment;
import zg.b_2;

/**
 * Injector for
 * {@link LocationSelectDialogFragment}.
 */
public interface ViewModelInjector extends b_2<LocationSelectDialogFragment> {

    /**
     * Factory for {@link ViewModelInjector}.
     */
    interface Factory extends b_2.a_2<LocationSelectDialogFragment> {
    }

}
