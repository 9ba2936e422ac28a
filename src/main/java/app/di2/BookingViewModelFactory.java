package app.di2;

import bh.e_2;
import bh.i_2;
import com.caldano.gritty.ui.reserve.BookingArgs;
import kh.a_2;
import app.reserve.ReserveFilterCallback;

/**
 * Builds the ReserveFilterCallback from the same BookingModule and BookingArgs that
 * BookingFragmentFactory uses.
 */
public final class BookingViewModelFactory implements e_2<ReserveFilterCallback> {
  private final BookingModule module;

  private final a_2<BookingArgs> argProvider;

  public BookingViewModelFactory(BookingModule module, a_2<BookingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ReserveFilterCallback get() {
    // The BookingArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static BookingViewModelFactory create(BookingModule module,
      a_2<BookingArgs> argProvider) {
    return new BookingViewModelFactory(module, argProvider);
  }

  public static ReserveFilterCallback provide(BookingModule instance, BookingArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFilterCallback(arg));
  }
}
