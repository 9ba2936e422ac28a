/*
 * Builds a ScreenPresenter from ScreenData via AppModule.presenter, the counterpart of
 * ScreenFragmentFactory's fragment. Each get() asks the ScreenData provider again and calls
 * presenter again.
 */
package app.di2;

import app.inject.ScreenData;
import app.inject.ScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<ScreenPresenter> {
  private final AppModule module;

  private final Provider<ScreenData> provider;

  public ScreenPresenterFactory(AppModule module, Provider<ScreenData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScreenPresenter provideScreenPresenter(AppModule instance, ScreenData data) {
    // A null presenter from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.presenter(data));
  }

  public static ScreenPresenterFactory create(AppModule module, Provider<ScreenData> provider) {
    return new ScreenPresenterFactory(module, provider);
  }

  @Override
  public ScreenPresenter get() {
    return provideScreenPresenter(module, provider.get());
  }
}
