package app.di2;

import com.caldano.gritty.ui.navigation.AccountActivity;
import zg.b_2;

/**
 * Injector for {@link AccountActivity}.
 */
public interface AccountActivityInjector extends b_2<AccountActivity> {

    /**
     * Factory for {@link AccountActivityInjector}.
     */
    interface Factory extends b_2.a_2<AccountActivity> {
    }

}
