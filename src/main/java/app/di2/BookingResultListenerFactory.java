package app.di2;

import app.reserve.BookingResultListener;
import app.reserve.ReserveLink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a BookingResultListener from a ReserveLink using a ScheduleState as the module.
 */
public final class BookingResultListenerFactory implements Factory<BookingResultListener> {
  private final ScheduleState module;

  private final Provider<ReserveLink> source;

  public BookingResultListenerFactory(ScheduleState module, Provider<ReserveLink> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public BookingResultListener get() {
    return provideLink(module, source.get());
  }

  public static BookingResultListenerFactory create(ScheduleState module,
      Provider<ReserveLink> source) {
    return new BookingResultListenerFactory(module, source);
  }

  public static BookingResultListener provideLink(ScheduleState instance, ReserveLink source) {
    // The listener from createBookingResultListener is passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createBookingResultListener(source));
  }
}
