/*
 * Supplies a Fragment by passing the SettingsFragment from the provider into
 * SettingsModule.settingsFragment. SettingsFragment also has its own injector declared in
 * SettingsFragmentSubcomponentBuilder.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import settings.SettingsFragment;

public final class SettingsFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final SettingsModule module;

  private final javax.inject.Provider<SettingsFragment> provider;

  public SettingsFragmentFactory(SettingsModule module, javax.inject.Provider<SettingsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SettingsFragmentFactory create(SettingsModule module,
      javax.inject.Provider<SettingsFragment> provider) {
    return new SettingsFragmentFactory(module, provider);
  }

  /**
   * Static form for callers holding a resolved SettingsFragment; a null module result throws
   * NullPointerException.
   */
  public static Fragment provideSettingsFragment(SettingsModule instance,
      SettingsFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.settingsFragment(fragment));
  }

  /**
   * Reads the provider on every call; the factory keeps no result.
   */
  @Override
  public Fragment get() {
    return provideSettingsFragment(module, provider.get());
  }
}
