/*
 * Dagger Factory that hands out a Fragment for the other payments screen. Each get takes an
 * OtherPaymentsFragment from source and returns what OtherPaymentsModule.asFragment makes of it.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.injection.OtherPaymentsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a Fragment from an OtherPaymentsFragment via OtherPaymentsModule, mirroring
 * AgreementSigningFragmentFactory.
 */
public final class OtherPaymentsFragmentFactory implements Factory<Fragment> {
  private final OtherPaymentsModule module;

  /**
   * Read on every get; this class caches neither the source fragment nor the result.
   */
  private final Provider<OtherPaymentsFragment> source;

  /**
   * Stores the module and provider unchanged; nothing is fetched until get.
   */
  public OtherPaymentsFragmentFactory(OtherPaymentsModule module, Provider<OtherPaymentsFragment> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, source.get());
  }

  public static OtherPaymentsFragmentFactory create(OtherPaymentsModule module,
      Provider<OtherPaymentsFragment> source) {
    return new OtherPaymentsFragmentFactory(module, source);
  }

  public static Fragment provideFragment(OtherPaymentsModule instance, OtherPaymentsFragment source) {
    // Result of asFragment is passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asFragment(source));
  }
}
