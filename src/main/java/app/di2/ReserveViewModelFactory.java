package app.di2;

import bh.e_2;
import bh.i_2;
import com.caldano.gritty.ui.reserve.ReserveArgs;
import kh.a_2;
import app.reserve.ReserveEventListener;

/**
 * Builds the ReserveEventListener from the same ReserveModule and ReserveArgs that
 * ReserveFragmentFactory2 uses.
 */
public final class ReserveViewModelFactory implements e_2<ReserveEventListener> {
  private final ReserveModule module;

  private final a_2<ReserveArgs> argProvider;

  public ReserveViewModelFactory(ReserveModule module, a_2<ReserveArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ReserveEventListener get() {
    // The ReserveArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ReserveViewModelFactory create(ReserveModule module,
      a_2<ReserveArgs> argProvider) {
    return new ReserveViewModelFactory(module, argProvider);
  }

  public static ReserveEventListener provide(ReserveModule instance, ReserveArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideEventListener(arg));
  }
}
