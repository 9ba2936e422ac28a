/*
 * Supplies the Fragment binding for the tracking information screen. It passes the
 * TrackingInformationDialogFragment from presenterProvider to
 * TrackingInformationModule.provideTrackingInformationFragment. get() resolves the dialog fragment
 * on every call and forwards to the static provideFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.TrackingInformationDialogFragment;

public final class TrackingInformationFragmentFactory implements Factory<Fragment> {
  private final TrackingInformationModule module;

  /**
   * Named as a presenter but yields the dialog fragment itself, which the module turns into the
   * Fragment result.
   */
  private final Provider<TrackingInformationDialogFragment> presenterProvider;

  public TrackingInformationFragmentFactory(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, presenterProvider.get());
  }

  public static TrackingInformationFragmentFactory create(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> presenterProvider) {
    return new TrackingInformationFragmentFactory(module, presenterProvider);
  }

  /**
   * A null from the module throws NullPointerException rather than reaching the caller.
   */
  public static Fragment provideFragment(TrackingInformationModule instance,
      TrackingInformationDialogFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingInformationFragment(presenter));
  }
}
