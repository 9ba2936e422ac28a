/*
 * Builds DisplayMetricsProvider objects from a Context. get() asks the context provider for a
 * Context on every call and passes it to newInstance, so the factory holds no Context itself.
 */
package app.ui.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisplayMetricsProviderFactory implements Factory<DisplayMetricsProvider> {
  private final Provider<Context> contextProvider;

  public DisplayMetricsProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DisplayMetricsProviderFactory create(Provider<Context> contextProvider) {
    return new DisplayMetricsProviderFactory(contextProvider);
  }

  public static DisplayMetricsProvider newInstance(Context context) {
    return new DisplayMetricsProvider(context);
  }

  @Override
  public DisplayMetricsProvider get() {
    // A new provider is made on every call, even when the context provider returns the same
    // Context.
    return newInstance(contextProvider.get());
  }
}
