/*
 * Supplies a Fragment by handing the ScheduleFragment from the provider to
 * ScheduleModule.scheduleFragment. ScheduleWrapperFactory takes the same ScheduleFragment input
 * type to build a ScheduleWrapper.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.ScheduleFragment;

public final class ScheduleFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final ScheduleModule module;

  private final javax.inject.Provider<ScheduleFragment> provider;

  public ScheduleFragmentFactory(ScheduleModule module, javax.inject.Provider<ScheduleFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScheduleFragmentFactory create(ScheduleModule module,
      javax.inject.Provider<ScheduleFragment> provider) {
    return new ScheduleFragmentFactory(module, provider);
  }

  /**
   * A null from the module throws NullPointerException instead of being returned.
   */
  public static Fragment provideScheduleFragment(ScheduleModule instance,
      ScheduleFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.scheduleFragment(fragment));
  }

  /**
   * Each call re-reads the provider; no result is memoized.
   */
  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }
}
