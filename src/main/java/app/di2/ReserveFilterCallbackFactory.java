package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.BookingArgs;
import javax.inject.Provider;
import app.reserve.ReserveFilterCallback;

/**
 * Builds the ReserveFilterCallback from the same BookingModule and BookingArgs that
 * BookingArgsFragmentFactory uses.
 */
public final class ReserveFilterCallbackFactory implements Factory<ReserveFilterCallback> {
  private final BookingModule module;

  /**
   * The fragment and this callback see the same BookingArgs only if that binding returns the same
   * value on each call.
   */
  private final Provider<BookingArgs> argProvider;

  public ReserveFilterCallbackFactory(BookingModule module, Provider<BookingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ReserveFilterCallback get() {
    // The BookingArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ReserveFilterCallbackFactory create(BookingModule module,
      Provider<BookingArgs> argProvider) {
    return new ReserveFilterCallbackFactory(module, argProvider);
  }

  /**
   * Static so a component holding the args can call it directly; a null callback from the module
   * throws NullPointerException.
   */
  public static ReserveFilterCallback provide(BookingModule instance, BookingArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterCallback(arg));
  }
}
