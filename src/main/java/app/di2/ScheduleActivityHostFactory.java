package app.di2;

import androidx.appcompat.app.c_2;
import binding.Factory;
import binding.Preconditions;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import provision.Provider;

/**
 * Supplies the c_2 host for a ScheduleActivity through ScheduleModule.
 */
public final class ScheduleActivityHostFactory implements Factory<c_2> {
  private final ScheduleModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ScheduleActivityHostFactory(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public c_2 get() {
    return provide(module, activityProvider.get());
  }

  /**
   * Fails with checkNotNull if the module returns null for the given activity.
   */
  public static c_2 provide(ScheduleModule instance, ScheduleActivity activity) {
    return Preconditions.checkNotNull(instance.provideActivityHost(activity));
  }

  public static ScheduleActivityHostFactory create(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider) {
    return new ScheduleActivityHostFactory(module, activityProvider);
  }
}
