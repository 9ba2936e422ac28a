/*
 * Supplies a SchedulePresenter by handing the ScheduleActivity from its provider to
 * ScheduleModule.provideSchedulePresenter; get resolves the activity and delegates to the static
 * provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import javax.inject.Provider;
import schedule.SchedulePresenter;

public final class ScheduleActivityPresenterFactory implements Factory<SchedulePresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ScheduleActivityPresenterFactory(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SchedulePresenter get() {
    return provide(module, activityProvider.get());
  }

  public static SchedulePresenter provide(ScheduleModule instance, ScheduleActivity activity) {
    // checkNotNull makes a null presenter from the module fail with NullPointerException.
    return Preconditions.checkNotNull(instance.provideSchedulePresenter(activity));
  }

  public static ScheduleActivityPresenterFactory create(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    // Equivalent to the constructor; the factory keeps the given module and provider for later get
    // calls.
    return new ScheduleActivityPresenterFactory(module, activityProvider);
  }
}
