package app.di2;

import androidx.fragment.app.Fragment;
import app.injection.ScheduleView;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;

/**
 * Supplies a Fragment from a ScheduleView via OtherPaymentsModule, mirroring
 * ScreenFragmentFactory2.
 */
public final class ScreenFragmentFactory22 implements Factory<Fragment> {
  private final OtherPaymentsModule module;

  private final Provider<ScheduleView> source;

  public ScreenFragmentFactory22(OtherPaymentsModule module, Provider<ScheduleView> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, source.get());
  }

  public static ScreenFragmentFactory22 create(OtherPaymentsModule module,
      Provider<ScheduleView> source) {
    return new ScreenFragmentFactory22(module, source);
  }

  public static Fragment provideFragment(OtherPaymentsModule instance, ScheduleView source) {
    // Result of asFragment is passed through Preconditions.e.
    return Preconditions.e(instance.asFragment(source));
  }
}
