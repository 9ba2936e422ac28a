package app.di2

import android.content.Context
import app.theme.ThemePersistence
import app.theme.ThemePersistence2
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import logging.Tracer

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
}
