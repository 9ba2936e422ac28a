package app.di2;

import com.caldano.gritty.ui.navigation.AccountActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link AccountActivity}.
 */
public interface AccountActivityInjector extends AndroidInjector<AccountActivity> {

    /**
     * Factory for {@link AccountActivityInjector}.
     */
    interface Factory extends AndroidInjector.Factory<AccountActivity> {
    }

}
