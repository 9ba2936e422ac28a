/*
 * Supplies a Fragment by passing the AnalyticsSource from its provider to
 * AnalyticsModule.provideFragment; get resolves that provider and delegates to the static provide,
 * which rejects a null result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import metrics.AnalyticsSource;
import javax.inject.Provider;

public final class AnalyticsFragmentFactory implements Factory<Fragment> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsSource> analyticsProvider;

  public AnalyticsFragmentFactory(AnalyticsModule module,
      Provider<AnalyticsSource> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsFragmentFactory create(AnalyticsModule module,
      Provider<AnalyticsSource> analyticsProvider) {
    return new AnalyticsFragmentFactory(module, analyticsProvider);
  }

  /**
   * Callable without a factory instance; Preconditions.checkNotNull throws NullPointerException if
   * the module returns null, so callers never receive null here.
   */
  public static Fragment provide(AnalyticsModule instance, AnalyticsSource analytics) {
    return Preconditions.checkNotNull(instance.provideFragment(analytics));
  }

  @Override
  public Fragment get() {
    return provide(module, analyticsProvider.get());
  }
}
