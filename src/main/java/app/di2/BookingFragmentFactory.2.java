package app.di2;

import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import com.caldano.gritty.ui.reserve.BookingArgs;
import kh.a_2;

/**
 * Builds the booking Fragment from BookingModule and BookingArgs read from argProvider.
 */
public final class BookingFragmentFactory implements e_2<Fragment> {
  private final BookingModule module;

  private final a_2<BookingArgs> argProvider;

  public BookingFragmentFactory(BookingModule module, a_2<BookingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The BookingArgs are read on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static BookingFragmentFactory create(BookingModule module,
      a_2<BookingArgs> argProvider) {
    return new BookingFragmentFactory(module, argProvider);
  }

  public static Fragment provide(BookingModule instance, BookingArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFragment(arg));
  }
}
