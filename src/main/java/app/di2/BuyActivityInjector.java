package app.di2;

import com.caldano.gritty.ui.navigation.BuyActivity;
import zg.b_2;

/**
 * Injector for {@link BuyActivity}.
 */
public interface BuyActivityInjector extends b_2<BuyActivity> {

    /**
     * Factory for {@link BuyActivityInjector}.
     */
    interface Factory extends b_2.a_2<BuyActivity> {
    }

}
