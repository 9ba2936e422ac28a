package app.di2;

import bh.e_2;
import bh.i_2;
import kh.a_2;
import screens.CheckoutArgs;
import screens.CheckoutScreen;

/**
 * Builds a CheckoutScreen from CheckoutModule and CheckoutArgs read from argProvider.
 */
public final class CheckoutFactory implements e_2<CheckoutScreen> {
  private final CheckoutModule module;

  private final a_2<CheckoutArgs> argProvider;

  public CheckoutFactory(CheckoutModule module, a_2<CheckoutArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public CheckoutScreen get() {
    // The CheckoutArgs are read on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static CheckoutScreen provide(CheckoutModule instance, CheckoutArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideCheckoutScreen(arg));
  }

  public static CheckoutFactory create(CheckoutModule module,
      a_2<CheckoutArgs> argProvider) {
    return new CheckoutFactory(module, argProvider);
  }
}
