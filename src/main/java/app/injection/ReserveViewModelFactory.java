/*
 * Dagger factory that builds a ReserveViewModel from six providers. The constructor and create
 * only store the providers; nothing is resolved until get runs, which asks every provider for a
 * value and passes the six results to newInstance, which calls the ReserveViewModel constructor.
 * newInstance can also be called directly when the dependencies are already at hand.
 */
package app.injection;

import app.tenant.AccountRepository;
import android.content.res.Resources;
import dagger.internal.Factory;
import app.util.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReserveViewModelFactory implements Factory<ReserveViewModel> {
  private final Provider<Repository> repositoryProvider;

  /**
   * Holds the DispatcherProvider, while dispatcherProvider below holds the CoroutineScope; the
   * field names don't follow their types, so match by type when editing.
   */
  private final Provider<DispatcherProvider> analyticsProvider;

  private final Provider<AccountRepository> featureProvider;

  private final Provider<PresenterState> stateProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  public ReserveViewModelFactory(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> analyticsProvider, Provider<AccountRepository> featureProvider,
      Provider<PresenterState> stateProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureProvider = featureProvider;
    this.stateProvider = stateProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ReserveViewModelFactory create(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> analyticsProvider, Provider<AccountRepository> featureProvider,
      Provider<PresenterState> stateProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<Resources> resourcesProvider) {
    return new ReserveViewModelFactory(repositoryProvider, analyticsProvider, featureProvider, stateProvider, dispatcherProvider, resourcesProvider);
  }

  public static ReserveViewModel newInstance(Repository repository,
      DispatcherProvider analytics, AccountRepository feature, PresenterState state,
      CoroutineScope dispatcher, Resources resources) {
    return new ReserveViewModel(repository, analytics, feature, state, dispatcher, resources);
  }

  @Override
  public ReserveViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order,
    // and each call returns a ReserveViewModel built with new.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), featureProvider.get(), stateProvider.get(), dispatcherProvider.get(), resourcesProvider.get());
  }
}
