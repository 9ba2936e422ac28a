package app.di2

import analytics.ViewKey
import android.content.Context
import android.content.res.Resources
import app.inject.SettingsProvider
import app.inject.Theme
import app.tenant.AccountRepository
import app.ui.rows.RowLabelEventRelay
import app.util.DispatcherProvider
import color.ColorProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import app.theme.ThemePersistence
import app.theme.SharedPreferencesThemePersistence
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import logging.Tracer
import tracking.EventSink

/**
 * This module set up for Theme injection
 */
@Module
class ThemeModule {

    init {
        Tracer.log()
    }

    /**
     * SharedPreferencesThemePersistence is built anew for each injection; the interface type lets callers stay
     * unaware of it.
     */
    @Provides
    fun provideThemePersistence(
        context: Context,
        gson: Gson
    ): ThemePersistence {
        Tracer.trace()
        return SharedPreferencesThemePersistence(context, gson)
    }

    /** The views of the settings screen that this module serves are recorded as SETTINGS_VIEWED. */
    @Provides
    fun provideEventSink(): EventSink {
        Tracer.trace()
        return ViewKey.SETTINGS_VIEWED
    }

    @Provides
    fun provideTheme(
        settingsProvider: SettingsProvider, scope: CoroutineScope, accountRepository: AccountRepository,
        dispatcherProvider: DispatcherProvider, resources: Resources, colorProvider: ColorProvider,
        navigator: Navigator, rowLabelEventRelay: RowLabelEventRelay
    ): Theme {
        Tracer.trace()
        return Theme(settingsProvider, scope, accountRepository, dispatcherProvider, resources, colorProvider, navigator, rowLabelEventRelay)
    }
}
