package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveArgs;
import javax.inject.Provider;
import app.reserve.ReserveEventListener;

/**
 * Builds the ReserveEventListener from the same ReserveModule and ReserveArgs that
 * ReserveArgsFragmentFactory uses.
 */
public final class ReserveEventListenerFactory implements Factory<ReserveEventListener> {
  private final ReserveModule module;

  /**
   * Shares the ReserveArgs binding with ReserveArgsFragmentFactory; both see the same args only if
   * that binding returns the same value on each call.
   */
  private final Provider<ReserveArgs> argProvider;

  public ReserveEventListenerFactory(ReserveModule module, Provider<ReserveArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ReserveEventListener get() {
    // The ReserveArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ReserveEventListenerFactory create(ReserveModule module,
      Provider<ReserveArgs> argProvider) {
    return new ReserveEventListenerFactory(module, argProvider);
  }

  /**
   * Static so a component holding the args can call it directly; a null listener from the module
   * throws NullPointerException.
   */
  public static ReserveEventListener provide(ReserveModule instance, ReserveArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEventListener(arg));
  }
}
