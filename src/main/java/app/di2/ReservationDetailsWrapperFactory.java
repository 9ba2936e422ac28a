/*
 * Provides a ReservationDetailsWrapper by passing the ReservationDetailsFragment from the provider
 * to ReserveFragmentModule.reservationDetailsWrapper. ReserveFragmentFactory uses the same module
 * and input type to produce a Fragment, so the two bindings share their source fragment type.
 */
package app.di2;

import app.reserve.ReservationDetailsWrapper;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

public final class ReservationDetailsWrapperFactory implements dagger.internal.Factory<ReservationDetailsWrapper> {
  private final ReserveFragmentModule module;

  private final javax.inject.Provider<ReservationDetailsFragment> provider;

  public ReservationDetailsWrapperFactory(ReserveFragmentModule module,
      javax.inject.Provider<ReservationDetailsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReservationDetailsWrapperFactory create(ReserveFragmentModule module,
      javax.inject.Provider<ReservationDetailsFragment> provider) {
    return new ReservationDetailsWrapperFactory(module, provider);
  }

  /**
   * Static entry point for callers that already hold the fragment; a null from the module becomes
   * a NullPointerException.
   */
  public static ReservationDetailsWrapper provideReservationDetailsWrapper(
      ReserveFragmentModule instance, ReservationDetailsFragment details) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.reservationDetailsWrapper(details));
  }

  /**
   * No caching: each call goes back to the provider.
   */
  @Override
  public ReservationDetailsWrapper get() {
    return provideReservationDetailsWrapper(module, provider.get());
  }
}
