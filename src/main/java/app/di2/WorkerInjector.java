package app.di2;

import app.inject.MarketingSettingsFragment;
import zg.b_2;

/**
 * Injector for {@link MarketingSettingsFragment}.
 */
public interface WorkerInjector extends b_2<MarketingSettingsFragment> {

    /**
     * Factory for {@link WorkerInjector}.
     */
    interface Factory extends b_2.a_2<MarketingSettingsFragment> {
    }

}
