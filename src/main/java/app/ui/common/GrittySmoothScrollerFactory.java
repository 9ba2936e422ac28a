/*
 * Dagger factory for GrittySmoothScroller: create wraps a Context provider, and get() asks that
 * provider for a Context on every call and passes it to newInstance, which a caller that already
 * holds a Context can use directly.
 */
package app.ui.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a GrittySmoothScroller from the Context its provider supplies, fresh on each get().
 */
public final class GrittySmoothScrollerFactory implements Factory<GrittySmoothScroller> {
  private final Provider<Context> contextProvider;

  public GrittySmoothScrollerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GrittySmoothScrollerFactory create(Provider<Context> contextProvider) {
    return new GrittySmoothScrollerFactory(contextProvider);
  }

  public static GrittySmoothScroller newInstance(Context context) {
    return new GrittySmoothScroller(context);
  }

  @Override
  public GrittySmoothScroller get() {
    return newInstance(contextProvider.get());
  }
}
