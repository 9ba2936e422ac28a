package app.ui.common;

import android.content.Context;

import bh.e_2;
import kh.a_2;

/**
 * Creates a ContextHelper from the Context its provider supplies, fresh on each get().
 */
public final class ContextHelperFactory implements e_2<ContextHelper> {
  private final a_2<Context> contextProvider;

  public ContextHelperFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(a_2<Context> contextProvider) {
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
