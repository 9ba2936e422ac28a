package app.di2;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link BuyFlowActivity}.
 */
public interface BuyFlowActivityInjector extends AndroidInjector<BuyFlowActivity> {

    /**
     * Factory for {@link BuyFlowActivityInjector}.
     */
    interface Factory extends AndroidInjector.Factory<BuyFlowActivity> {
    }

}
