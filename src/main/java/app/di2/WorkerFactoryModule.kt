/*
 * Builds the single app-wide AppWorkerFactory from the Factory types nested in FeatureFlagWorker,
 * ClassNotificationWorker and WidgetAutoUpdateWorker, together with the Room AppDatabase. Being
 * @Singleton, one factory instance is shared across the graph. The argument order must follow
 * AppWorkerFactory's constructor.
 */
package app.di2

import logging.Tracer
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import com.caldano.gritty.workmanager.AppWorkerFactory
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WorkerFactoryModule {

    init {
        Tracer.traceInit()
    }

    @Provides
    @Singleton
    fun createWorkerFactory(
        featureFlagWorkerFactory: FeatureFlagWorker.Factory,
        classNotificationWorkerFactory: ClassNotificationWorker.Factory,
        widgetAutoUpdateWorkerFactory: WidgetAutoUpdateWorker.Factory,
        roomDatabase: AppDatabase
    ): AppWorkerFactory {
        Tracer.trace()
        return AppWorkerFactory(
            featureFlagWorkerFactory,
            classNotificationWorkerFactory,
            widgetAutoUpdateWorkerFactory,
            roomDatabase
        )
    }
}
