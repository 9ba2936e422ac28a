package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.PurchaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the checkout view as a Fragment via PurchaseModule. PurchaseStateCallbackFactory builds a state
 * callback from the same PurchaseFragment type.
 */
public final class PurchaseFragmentFactory implements Factory<Fragment> {
  private final PurchaseModule module;

  /**
   * Not resolved here: the fragment is taken from this provider on every get.
   */
  private final Provider<PurchaseFragment> sourceProvider;

  /**
   * Construction only stores references; no provider or module method runs until get.
   */
  public PurchaseFragmentFactory(PurchaseModule module, Provider<PurchaseFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Fragment get() {
    // The fragment and the callback share one view only if PurchaseFragment is scoped.
    return provideFragment(module, sourceProvider.get());
  }

  /**
   * Mirrors the constructor and reads no provider, so creating the factory has no side effects.
   */
  public static PurchaseFragmentFactory create(PurchaseModule module,
      Provider<PurchaseFragment> sourceProvider) {
    return new PurchaseFragmentFactory(module, sourceProvider);
  }

  /**
   * Static so a component that already holds a PurchaseFragment can skip the provider.
   */
  public static Fragment provideFragment(PurchaseModule instance, PurchaseFragment source) {
    // Null from the module fails immediately.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(source));
  }
}
