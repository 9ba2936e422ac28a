package app.di2;

import app.inject.MarketingSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link MarketingSettingsFragment}.
 */
public interface WorkerInjector extends AndroidInjector<MarketingSettingsFragment> {

    /**
     * Factory for {@link WorkerInjector}.
     */
    interface Factory extends AndroidInjector.Factory<MarketingSettingsFragment> {
    }

}
