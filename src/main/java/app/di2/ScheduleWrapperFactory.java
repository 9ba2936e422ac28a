/*
 * Builds a ScheduleWrapper by passing the ScheduleFragment from the provider to
 * ScheduleModule.scheduleWrapper, and null-checks what comes back.
 */
package app.di2;

import app.reserve.ScheduleFragment;
import app.reserve.ScheduleWrapper;

public final class ScheduleWrapperFactory implements dagger.internal.Factory<ScheduleWrapper> {
  private final ScheduleModule module;

  private final javax.inject.Provider<ScheduleFragment> provider;

  public ScheduleWrapperFactory(ScheduleModule module, javax.inject.Provider<ScheduleFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScheduleWrapperFactory create(ScheduleModule module,
      javax.inject.Provider<ScheduleFragment> provider) {
    return new ScheduleWrapperFactory(module, provider);
  }

  /**
   * Static so a caller that already holds the fragment can skip the Provider; a null from the
   * module raises NullPointerException.
   */
  public static ScheduleWrapper provideScheduleWrapper(ScheduleModule instance,
      ScheduleFragment wrapper) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.scheduleWrapper(wrapper));
  }

  /**
   * Resolves the fragment first, then runs the module; no result is cached.
   */
  @Override
  public ScheduleWrapper get() {
    return provideScheduleWrapper(module, provider.get());
  }
}
