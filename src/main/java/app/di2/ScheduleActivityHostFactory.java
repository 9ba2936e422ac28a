/*
 * Supplies an AppCompatActivity from ScheduleModule.provideActivityHost, given the
 * ScheduleActivity from its provider; get resolves the activity and calls the static provide, and
 * create only wraps the constructor.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import javax.inject.Provider;

/**
 * Supplies the AppCompatActivity host for a ScheduleActivity through ScheduleModule.
 */
public final class ScheduleActivityHostFactory implements Factory<AppCompatActivity> {
  private final ScheduleModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ScheduleActivityHostFactory(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    // The activity is fetched per call, so each get passes the provider's current ScheduleActivity
    // to the module.
    return provide(module, activityProvider.get());
  }

  public static AppCompatActivity provide(ScheduleModule instance, ScheduleActivity activity) {
    // A null host from the module causes a NullPointerException rather than a null return.
    return Preconditions.checkNotNull(instance.provideActivityHost(activity));
  }

  public static ScheduleActivityHostFactory create(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    return new ScheduleActivityHostFactory(module, activityProvider);
  }
}
