package app.di2

import analytics.ViewKey
import android.content.Context
import app.theme.ThemePersistence
import app.theme.ThemePersistence2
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
     * ThemePersistence2 is built anew for each injection; the interface type lets callers stay
     * unaware of it.
     */
    @Provides
    fun provideThemePersistence(
        context: Context,
        gson: Gson
    ): ThemePersistence {
        Tracer.trace()
        return ThemePersistence2(context, gson)
    }

    /** The views of the settings screen that this module serves are recorded as SETTINGS_VIEWED. */
    @Provides
    fun provideEventSink(): EventSink {
        Tracer.trace()
        return ViewKey.SETTINGS_VIEWED
    }
}
