package app.ui.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a ContextHelper from the Context its provider supplies, fresh on each get().
 */
public final class ContextHelperFactory implements Factory<ContextHelper> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static ContextHelper newInstance(Context context) {
    return new ContextHelper(context);
  }

  @Override
  public ContextHelper get() {
    // Context is resolved per call, so it follows whatever the provider returns at that time.
    return newInstance(contextProvider.get());
  }
}
