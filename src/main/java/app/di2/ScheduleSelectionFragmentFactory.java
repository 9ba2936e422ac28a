/*
 * Exposes a ScheduleSelection as a plain Fragment through ScheduleSelectionModule.fragment. On
 * each get() the ScheduleSelection is taken from the provider anew and the module is called again.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ScheduleSelection;

public final class ScheduleSelectionFragmentFactory implements Factory<Fragment> {
  private final ScheduleSelectionModule module;

  private final Provider<ScheduleSelection> provider;

  public ScheduleSelectionFragmentFactory(ScheduleSelectionModule module,
      Provider<ScheduleSelection> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScheduleSelectionFragmentFactory create(ScheduleSelectionModule module,
      Provider<ScheduleSelection> provider) {
    return new ScheduleSelectionFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(ScheduleSelectionModule instance,
      ScheduleSelection scheduleSelection) {
    // checkNotNullFromProvides throws a NullPointerException if fragment returns null, so the
    // Fragment binding is never null.
    return Preconditions.checkNotNullFromProvides(instance.fragment(scheduleSelection));
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }
}
