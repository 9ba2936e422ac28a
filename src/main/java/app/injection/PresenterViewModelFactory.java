/*
 * Supplies a new PresenterViewModel on each get() from four providers, asked in constructor order
 * and passed through newInstance.
 */
package app.injection;

import dagger.internal.Factory;
import app.util.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.ui.common.MessageSource;

/**
 * Field names do not follow types: stateProvider yields the MessageSource<ViewEvent>,
 * repositoryProvider the DispatcherProvider, and dispatcherProvider the CoroutineScope.
 */
public final class PresenterViewModelFactory implements Factory<PresenterViewModel> {
  private final Provider<MessageSource<ViewEvent>> stateProvider;

  private final Provider<DispatcherProvider> repositoryProvider;

  private final Provider<Presenter> presenterProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public PresenterViewModelFactory(Provider<MessageSource<ViewEvent>> stateProvider,
      Provider<DispatcherProvider> repositoryProvider, Provider<Presenter> presenterProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PresenterViewModelFactory create(Provider<MessageSource<ViewEvent>> stateProvider,
      Provider<DispatcherProvider> repositoryProvider, Provider<Presenter> presenterProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new PresenterViewModelFactory(stateProvider, repositoryProvider, presenterProvider, dispatcherProvider);
  }

  /**
   * Parameter order matches PresenterViewModel's constructor: view events, dispatcher provider,
   * presenter, then scope; the scope goes last here, unlike GeoCheckInEventFactory, where it goes
   * first.
   */
  public static PresenterViewModel newInstance(MessageSource<ViewEvent> state,
      DispatcherProvider repository, Presenter presenter, CoroutineScope dispatcher) {
    return new PresenterViewModel(state, repository, presenter, dispatcher);
  }

  @Override
  public PresenterViewModel get() {
    // A Kotlin null check on each constructor parameter makes a null from any provider throw
    // before the view model exists.
    return newInstance(stateProvider.get(), repositoryProvider.get(), presenterProvider.get(), dispatcherProvider.get());
  }
}
