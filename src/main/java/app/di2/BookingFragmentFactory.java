/*
 * Supplies a Fragment by handing a BookingFragment from the provider to
 * BookingModule.bookingFragment and null-checking the result. The static create and
 * provideBookingFragment entry points let callers build the factory, or run the provision directly
 * without a factory instance.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.BookingFragment;

public final class BookingFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final BookingModule module;

  private final javax.inject.Provider<BookingFragment> provider;

  public BookingFragmentFactory(BookingModule module,
      javax.inject.Provider<BookingFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BookingFragmentFactory create(BookingModule module,
      javax.inject.Provider<BookingFragment> provider) {
    return new BookingFragmentFactory(module, provider);
  }

  public static Fragment provideBookingFragment(BookingModule instance, BookingFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bookingFragment(fragment));
  }

  /**
   * Pulls a value from the provider on every call; the factory caches nothing, so any reuse
   * depends on how that provider is scoped.
   */
  @Override
  public Fragment get() {
    return provideBookingFragment(module, provider.get());
  }
}
