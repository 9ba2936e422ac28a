package app.di2;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import zg.b_2;

/**
 * Injector for {@link BuyFlowActivity}.
 */
public interface BuyFlowActivityInjector extends b_2<BuyFlowActivity> {

    /**
     * Factory for {@link BuyFlowActivityInjector}.
     */
    interface Factory extends b_2.a_2<BuyFlowActivity> {
    }

}
