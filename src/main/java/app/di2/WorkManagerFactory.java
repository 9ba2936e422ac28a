/*
 * Assembles an AppWorkerFactory from the feature flag, class notification and widget update worker
 * factories plus the AppDatabase, all fetched from providers and passed to
 * WorkerFactoryModule.createWorkerFactory. The constructor and create only store the providers.
 * Each get() reads all four providers and calls the module again, so nothing is cached in this
 * class.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker;
import com.caldano.gritty.workmanager.AppWorkerFactory;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import javax.inject.Provider;

/**
 * Builds the AppWorkerFactory from three worker factories and the AppDatabase.
 */
public final class WorkManagerFactory implements Factory<AppWorkerFactory> {
  private final WorkerFactoryModule module;

  /**
   * This provider yields the factory that createWorkerFactory receives for FeatureFlagWorker. The
   * next two providers do the same for their own worker types.
   */
  private final Provider<FeatureFlagWorker.Factory> featureFlagWorkerProvider;

  private final Provider<ClassNotificationWorker.Factory> classNotificationWorkerProvider;

  private final Provider<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider;

  /**
   * The database is read last in get(), after the three worker factories, matching its last place
   * among createWorkerFactory's parameters.
   */
  private final Provider<AppDatabase> databaseProvider;

  public WorkManagerFactory(WorkerFactoryModule module,
      Provider<FeatureFlagWorker.Factory> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.Factory> classNotificationWorkerProvider,
      Provider<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.featureFlagWorkerProvider = featureFlagWorkerProvider;
    this.classNotificationWorkerProvider = classNotificationWorkerProvider;
    this.widgetUpdateWorkerProvider = widgetUpdateWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppWorkerFactory get() {
    // All four providers are invoked in field order before the module runs. If any of them throws,
    // no AppWorkerFactory is produced.
    return provide(module, featureFlagWorkerProvider.get(), classNotificationWorkerProvider.get(), widgetUpdateWorkerProvider.get(), databaseProvider.get());
  }

  /**
   * create only wraps the providers; nothing is fetched until get() is called.
   */
  public static WorkManagerFactory create(WorkerFactoryModule module,
      Provider<FeatureFlagWorker.Factory> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.Factory> classNotificationWorkerProvider,
      Provider<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new WorkManagerFactory(module, featureFlagWorkerProvider, classNotificationWorkerProvider, widgetUpdateWorkerProvider, databaseProvider);
  }

  public static AppWorkerFactory provide(WorkerFactoryModule instance,
      FeatureFlagWorker.Factory featureFlagWorker,
      ClassNotificationWorker.Factory classNotificationWorker,
      WidgetAutoUpdateWorker.Factory widgetUpdateWorker, AppDatabase database) {
    // The argument order must match createWorkerFactory: feature flag, class notification, widget
    // update, then database. The module result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createWorkerFactory(featureFlagWorker, classNotificationWorker, widgetUpdateWorker, database));
  }
}
