package app.di2;

import app.inject.MarketingSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link MarketingSettingsFragment}.
 */
public interface MarketingSettingsFragmentInjector extends AndroidInjector<MarketingSettingsFragment> {

    /**
     * Factory for {@link MarketingSettingsFragmentInjector}.
     */
    interface Factory extends AndroidInjector.Factory<MarketingSettingsFragment> {
    }

}
