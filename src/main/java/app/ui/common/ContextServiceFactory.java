package app.ui.common;

import android.content.Context;

import bh.e_2;
import kh.a_2;

/**
 * Creates a DisplayMetricsProvider from a Context each time get() is called.
 */
public final class ContextServiceFactory implements e_2<DisplayMetricsProvider> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static DisplayMetricsProvider newInstance(Context context) {
    return new DisplayMetricsProvider(context);
  }

  @Override
  public DisplayMetricsProvider get() {
    // The Context is read from its provider on every call, not captured once at construction.
    return newInstance(contextProvider.get());
  }
}
