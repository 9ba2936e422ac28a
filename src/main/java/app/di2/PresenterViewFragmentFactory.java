/*
 * Dagger factory for the Fragment that PresenterModule.provideFragment makes from a PresenterView.
 * Each get() pulls a view from the provider and passes it with the stored module to the static
 * provide, which throws NullPointerException on a null result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import screen.PresenterView;

public final class PresenterViewFragmentFactory implements Factory<Fragment> {
  private final PresenterModule module;

  private final Provider<PresenterView> presenterProvider;

  public PresenterViewFragmentFactory(PresenterModule module, Provider<PresenterView> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterViewFragmentFactory create(PresenterModule module,
      Provider<PresenterView> presenterProvider) {
    return new PresenterViewFragmentFactory(module, presenterProvider);
  }

  public static Fragment provide(PresenterModule instance, PresenterView presenter) {
    return Preconditions.checkNotNull(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // Whether repeated calls share one view depends on how the PresenterView provider is scoped.
    return provide(module, presenterProvider.get());
  }
}
