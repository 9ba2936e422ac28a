package app.di2;

import addons.AddOnsFragment;
import androidx.fragment.app.Fragment;

/**
 * Factory for the add-ons Fragment, built by AddOnsModule from an
 * AddOnsFragment.
 */
public final class AddOnsFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final AddOnsModule module;

  private final javax.inject.Provider<AddOnsFragment> fragmentProvider;

  public AddOnsFragmentFactory(AddOnsModule module,
      javax.inject.Provider<AddOnsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static AddOnsFragmentFactory create(AddOnsModule module,
      javax.inject.Provider<AddOnsFragment> fragmentProvider) {
    return new AddOnsFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provideAddOnsFragment(AddOnsModule instance,
      AddOnsFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.addOnsFragment(fragment));
  }

  @Override
  public Fragment get() {
    // The fragment provider is read on every get(), so each call may produce a new instance.
    return provideAddOnsFragment(module, fragmentProvider.get());
  }
}
