/*
 * Turns a ReserveLink into a BookingResultListener through
 * PricingModule.createBookingResultListener. get() pulls a ReserveLink from the provider on each
 * call and delegates to the static provideLink, which can also be called directly with both
 * arguments already resolved.
 */
package app.di2;

import app.reserve.BookingResultListener;
import app.reserve.ReserveLink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a BookingResultListener from a ReserveLink using PricingModule.
 */
public final class BookingResultListenerFactory implements Factory<BookingResultListener> {
  private final PricingModule module;

  /**
   * Resolved lazily: source.get() runs only inside get(), never at construction, so building the
   * factory creates no ReserveLink.
   */
  private final Provider<ReserveLink> source;

  public BookingResultListenerFactory(PricingModule module, Provider<ReserveLink> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public BookingResultListener get() {
    return provideLink(module, source.get());
  }

  public static BookingResultListenerFactory create(PricingModule module,
      Provider<ReserveLink> source) {
    return new BookingResultListenerFactory(module, source);
  }

  public static BookingResultListener provideLink(PricingModule instance, ReserveLink source) {
    // The listener from createBookingResultListener is passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createBookingResultListener(source));
  }
}
