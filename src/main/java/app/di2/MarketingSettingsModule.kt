/*
 * Exposes the MarketingSettingsFragment that Dagger injects under two types: both providers return
 * that fragment itself, once as a plain Fragment and once as MarketingSettingsView, so no new
 * object is built.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.inject.MarketingSettingsFragment
import app.inject.MarketingSettingsView
import dagger.Module
import dagger.Provides
import logging.Tracer

@Module
class MarketingSettingsModule {

    init {
        Tracer.trace()
    }

    @Provides
    fun provideMarketingSettingsFragment(marketingSettingsFragment: MarketingSettingsFragment): Fragment {
        Tracer.trace()
        return marketingSettingsFragment
    }

    @Provides
    fun provideMarketingSettingsView(marketingSettingsFragment: MarketingSettingsFragment): MarketingSettingsView {
        Tracer.trace()
        return marketingSettingsFragment
    }
}
