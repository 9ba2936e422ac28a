/*
 * Supplies a BookingProvider by passing a BookingFragment from the provider into
 * BookingModule.bookingProvider, so the same fragment type feeds both this binding and the
 * Fragment binding in BookingFragmentFactory.
 */
package app.di2;

import app.reserve.BookingProvider;
import com.caldano.gritty.ui.reserve.BookingFragment;

public final class BookingProviderFactory implements dagger.internal.Factory<BookingProvider> {
  private final BookingModule module;

  private final javax.inject.Provider<BookingFragment> provider;

  public BookingProviderFactory(
      BookingModule module,
      javax.inject.Provider<BookingFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BookingProviderFactory create(BookingModule module,
      javax.inject.Provider<BookingFragment> provider) {
    return new BookingProviderFactory(module, provider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
   * returning.
   */
  public static BookingProvider provideBookingProvider(BookingModule instance,
      BookingFragment provider) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bookingProvider(provider));
  }

  /**
   * Reads the provider on each call, so the module sees whatever fragment the provider currently
   * yields.
   */
  @Override
  public BookingProvider get() {
    return provideBookingProvider(module, provider.get());
  }
}
