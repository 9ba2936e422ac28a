/*
 * Supplies an AnalyticsSink from AnalyticsModule.provideAnalyticsSink, fed with the
 * AnalyticsSource its provider yields; get resolves that provider and delegates to the static
 * provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import metrics.AnalyticsSink;
import metrics.AnalyticsSource;
import javax.inject.Provider;

public final class AnalyticsSinkFactory implements Factory<AnalyticsSink> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsSource> analyticsProvider;

  public AnalyticsSinkFactory(AnalyticsModule module,
      Provider<AnalyticsSource> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsSinkFactory create(AnalyticsModule module,
      Provider<AnalyticsSource> analyticsProvider) {
    return new AnalyticsSinkFactory(module, analyticsProvider);
  }

  public static AnalyticsSink provide(AnalyticsModule instance, AnalyticsSource analytics) {
    return Preconditions.checkNotNull(instance.provideAnalyticsSink(analytics));
  }

  @Override
  public AnalyticsSink get() {
    // Each call asks the provider again and calls the module again; this class keeps no result, so
    // any reuse depends on the provider and the module.
    return provide(module, analyticsProvider.get());
  }
}
