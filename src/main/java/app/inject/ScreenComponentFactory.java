/*
 * Builds ScreenComponent instances for dependency injection by holding one Provider per
 * ScreenComponent constructor argument. get() asks each provider for a value in constructor order
 * and passes the values to newInstance, which calls the constructor, so each get() builds a new
 * ScreenComponent. create is a static shorthand for the constructor, and newInstance can be called
 * with ready values where no providers are at hand.
 */
package app.inject;

import android.content.res.Resources;

import analytics.EventAnalytics;
import app.tenant.AccountRepository;
import app.tenant.Tenant;
import app.ui.common.ActionState;
import app.ui.common.LoadModeViewModel;
import app.ui.common.MessageSource;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Dagger's Factory, which extends javax.inject Provider, so this object can stand
 * wherever a Provider of ScreenComponent is expected.
 */
public final class ScreenComponentFactory implements Factory<ScreenComponent> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PersonalInformationView> personalInformationViewProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Tenant> tenantProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Named for its type; ScreenComponent receives the value from this provider as its actions
   * parameter.
   */
  private final Provider<MessageSource<ActionState>> messageSourceProvider;

  private final Provider<LoadModeViewModel> loadModeViewModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ScreenComponentFactory(Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PersonalInformationView> personalInformationViewProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Tenant> tenantProvider,
      Provider<Resources> resourcesProvider, Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<MessageSource<ActionState>> messageSourceProvider,
      Provider<LoadModeViewModel> loadModeViewModelProvider) {
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.personalInformationViewProvider = personalInformationViewProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tenantProvider = tenantProvider;
    this.resourcesProvider = resourcesProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.messageSourceProvider = messageSourceProvider;
    this.loadModeViewModelProvider = loadModeViewModelProvider;
  }

  public static ScreenComponentFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PersonalInformationView> personalInformationViewProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Tenant> tenantProvider,
      Provider<Resources> resourcesProvider, Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<MessageSource<ActionState>> messageSourceProvider,
      Provider<LoadModeViewModel> loadModeViewModelProvider) {
    return new ScreenComponentFactory(scopeProvider, dispatcherProvider, personalInformationViewProvider, accountRepositoryProvider, tenantProvider, resourcesProvider, eventAnalyticsProvider, messageSourceProvider, loadModeViewModelProvider);
  }

  /**
   * The parameter order follows ScreenComponent's constructor, which Kotlin guards with null
   * checks, so passing null for any argument throws a NullPointerException before the object
   * exists.
   */
  public static ScreenComponent newInstance(CoroutineScope scope,
      DispatcherProvider dispatcherProvider, PersonalInformationView personalInformationView,
      AccountRepository accountRepository, Tenant tenant, Resources resources,
      EventAnalytics eventAnalytics, MessageSource<ActionState> messageSource,
      LoadModeViewModel loadModeViewModel) {
    return new ScreenComponent(scope, dispatcherProvider, personalInformationView, accountRepository, tenant, resources, eventAnalytics, messageSource, loadModeViewModel);
  }

  @Override
  public ScreenComponent get() {
    // Java evaluates these arguments left to right, so the providers are queried from scope
    // through loadModeViewModel; if one throws, the ones after it are never called and no
    // ScreenComponent is made.
    return newInstance(scopeProvider.get(), dispatcherProvider.get(), personalInformationViewProvider.get(), accountRepositoryProvider.get(), tenantProvider.get(), resourcesProvider.get(), eventAnalyticsProvider.get(), messageSourceProvider.get(), loadModeViewModelProvider.get());
  }
}
