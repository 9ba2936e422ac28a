/*
 * Supplies a CheckoutScreen by reading CheckoutArgs from argProvider and handing them to
 * CheckoutModule.provideCheckoutScreen. The constructor and create only store the two inputs; all
 * the work happens in get() through the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import screens.CheckoutArgs;
import screens.CheckoutScreen;

public final class CheckoutFactory implements Factory<CheckoutScreen> {
  private final CheckoutModule module;

  private final Provider<CheckoutArgs> argProvider;

  public CheckoutFactory(CheckoutModule module, Provider<CheckoutArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public CheckoutScreen get() {
    return provide(module, argProvider.get());
  }

  /**
   * Being static, provide lets a caller that already holds a module and CheckoutArgs build a
   * screen without a Provider. A null result throws NullPointerException.
   */
  public static CheckoutScreen provide(CheckoutModule instance, CheckoutArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutScreen(arg));
  }

  public static CheckoutFactory create(CheckoutModule module,
      Provider<CheckoutArgs> argProvider) {
    return new CheckoutFactory(module, argProvider);
  }
}
