/*
 * Builds a Fragment from ScreenData using AppModule.screenFragment. ScreenPresenterFactory feeds
 * the same ScreenData type to AppModule.presenter, so a screen's fragment and presenter come from
 * one kind of input.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.ScreenData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenFragmentFactory implements Factory<Fragment> {
  private final AppModule module;

  private final Provider<ScreenData> provider;

  public ScreenFragmentFactory(AppModule module, Provider<ScreenData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Fragment provideScreenFragment(AppModule instance, ScreenData data) {
    // A null fragment throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.screenFragment(data));
  }

  public static ScreenFragmentFactory create(AppModule module,
      Provider<ScreenData> provider) {
    return new ScreenFragmentFactory(module, provider);
  }

  @Override
  public Fragment get() {
    return provideScreenFragment(module, provider.get());
  }
}
