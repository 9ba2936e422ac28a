package app.di2;

import bh.e_2;
import bh.i_2;
import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker;
import com.caldano.gritty.workmanager.AppWorkManager;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import kh.a_2;

/**
 * Builds the AppWorkManager from three worker factories and the AppDatabase.
 */
public final class WorkManagerFactory implements e_2<AppWorkManager> {
  private final WorkerFactoryModule module;

  private final a_2<FeatureFlagWorker.Factory> featureFlagWorkerProvider;

  private final a_2<ClassNotificationWorker.Factory> classNotificationWorkerProvider;

  private final a_2<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider;

  private final a_2<AppDatabase> databaseProvider;

  public WorkManagerFactory(WorkerFactoryModule module,
      a_2<FeatureFlagWorker.Factory> featureFlagWorkerProvider,
      a_2<ClassNotificationWorker.Factory> classNotificationWorkerProvider,
      a_2<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider,
      a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.featureFlagWorkerProvider = featureFlagWorkerProvider;
    this.classNotificationWorkerProvider = classNotificationWorkerProvider;
    this.widgetUpdateWorkerProvider = widgetUpdateWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppWorkManager get() {
    // All four providers are read on every call, in the same order as the parameters of
    // createWorkerFactory.
    return provide(module, featureFlagWorkerProvider.get(), classNotificationWorkerProvider.get(), widgetUpdateWorkerProvider.get(), databaseProvider.get());
  }

  public static WorkManagerFactory create(WorkerFactoryModule module,
      a_2<FeatureFlagWorker.Factory> featureFlagWorkerProvider,
      a_2<ClassNotificationWorker.Factory> classNotificationWorkerProvider,
      a_2<WidgetAutoUpdateWorker.Factory> widgetUpdateWorkerProvider,
      a_2<AppDatabase> databaseProvider) {
    return new WorkManagerFactory(module, featureFlagWorkerProvider, classNotificationWorkerProvider, widgetUpdateWorkerProvider, databaseProvider);
  }

  public static AppWorkManager provide(WorkerFactoryModule instance,
      FeatureFlagWorker.Factory featureFlagWorker,
      ClassNotificationWorker.Factory classNotificationWorker,
      WidgetAutoUpdateWorker.Factory widgetUpdateWorker, AppDatabase database) {
    // The argument order must match createWorkerFactory: feature flag, class notification, widget
    // update, then database. The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.createWorkerFactory(featureFlagWorker, classNotificationWorker, widgetUpdateWorker, database));
  }
}
