package app.di2

import android.content.Context
import androidx.room.Room
import com.caldano.gritty.room.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import logging.Tracer

/**
 * One database per application graph, so every user shares one connection pool.
 */
@Module
class DatabaseModule {

    init {
        Tracer.traceInit()
    }

    @Provides
    @Singleton
    fun database(context: Context): AppDatabase {
        Tracer.trace()
        // The file name fixes where the data lives. Renaming it opens a new, empty database and
        // leaves the old file behind.
        return Room.databaseBuilder(context, AppDatabase::class.java, "gritty.db").build()
    }
}
