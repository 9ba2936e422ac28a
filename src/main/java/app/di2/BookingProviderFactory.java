package app.di2;

import app.reserve.BookingProvider;
import com.caldano.gritty.ui.reserve.BookingFragment;

/**
 * Factory for BookingProvider, built by the booking module from a BookingFragment.
 */
public final class BookingProviderFactory implements bh.e_2<BookingProvider> {
  private final BookingModule module;

  private final kh.a_2<BookingFragment> provider;

  public BookingProviderFactory(
      BookingModule module,
      kh.a_2<BookingFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BookingProviderFactory create(BookingModule module,
      kh.a_2<BookingFragment> provider) {
    return new BookingProviderFactory(module, provider);
  }

  public static BookingProvider provideBookingProvider(BookingModule instance,
      BookingFragment provider) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.bookingProvider(provider));
  }

  @Override
  public BookingProvider get() {
    // The provider is read again on every call.
    return provideBookingProvider(module, provider.get());
  }
}
