package app.di2;

import com.caldano.gritty.ui.navigation.BuyActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link BuyActivity}.
 */
public interface BuyActivityInjector extends AndroidInjector<BuyActivity> {

    /**
     * Factory for {@link BuyActivityInjector}.
     */
    interface Factory extends AndroidInjector.Factory<BuyActivity> {
    }

}
