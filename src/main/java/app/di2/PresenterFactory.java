/*
 * Supplies a Presenter by passing the PresenterView from its provider to
 * PresenterModule.providePresenter; get resolves the view and delegates to the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import screen.Presenter;
import screen.PresenterView;

public final class PresenterFactory implements Factory<Presenter> {
  private final PresenterModule module;

  private final Provider<PresenterView> viewProvider;

  public PresenterFactory(PresenterModule module, Provider<PresenterView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static PresenterFactory create(PresenterModule module,
      Provider<PresenterView> viewProvider) {
    return new PresenterFactory(module, viewProvider);
  }

  public static Presenter provide(PresenterModule instance, PresenterView view) {
    // The checkNotNull wrapper turns a null Presenter from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providePresenter(view));
  }

  @Override
  public Presenter get() {
    // The view is fetched on each call, before the module runs.
    return provide(module, viewProvider.get());
  }
}
