/*
 * Produces a Fragment from ReserveFragmentModule.reserveFragment, given a
 * ReservationDetailsFragment taken from the provider at get() time.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

public final class ReserveFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final ReserveFragmentModule module;

  /**
   * Supplies the ReservationDetailsFragment that reserveFragment receives; the factory does
   * nothing with it beyond forwarding.
   */
  private final javax.inject.Provider<ReservationDetailsFragment> viewModelProvider;

  public ReserveFragmentFactory(
      ReserveFragmentModule module,
      javax.inject.Provider<ReservationDetailsFragment> viewModelProvider
  ) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static ReserveFragmentFactory create(
      ReserveFragmentModule module,
      javax.inject.Provider<ReservationDetailsFragment> viewModelProvider
  ) {
    return new ReserveFragmentFactory(module, viewModelProvider);
  }

  /**
   * Static so a caller holding a resolved fragment can call it directly; a null module result
   * throws NullPointerException rather than being returned.
   */
  public static Fragment provideReserveFragment(ReserveFragmentModule instance,
      ReservationDetailsFragment viewModel) {
    // The module's result is passed through checkNotNullFromProvides; the caller receives that
    // call's return value, not the raw module result.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.reserveFragment(viewModel));
  }

  /**
   * Reads the provider once per call.
   */
  @Override
  public Fragment get() {
    return provideReserveFragment(module, viewModelProvider.get());
  }
}
