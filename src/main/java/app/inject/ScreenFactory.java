package app.inject;

import android.content.res.Resources;

import analytics.EventAnalytics;
import app.tenant.AccountRepository;
import app.tenant.Tenant;
import app.ui.common.ActionState;
import app.ui.common.LoadModeViewModel;
import app.ui.common.MessageSource;
import app.util.DispatcherProvider;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds a new ScreenComponent on every get(); nothing here caches it, so any sharing has to come
 * from the providers passed in.
 */
public final class ScreenFactory implements e_2<ScreenComponent> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<PersonalInformationView> personalInformationViewProvider;

  private final a_2<AccountRepository> accountRepositoryProvider;

  private final a_2<Tenant> tenantProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<EventAnalytics> eventAnalyticsProvider;

  private final a_2<MessageSource<ActionState>> messageSourceProvider;

  private final a_2<LoadModeViewModel> loadModeViewModelProvider;

  /**
   * Each provider is stored unresolved, so no dependency is created while the factory is being
   * built, only when get() runs.
   */
  public ScreenFactory(a_2<p0_2> scopeProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<PersonalInformationView> personalInformationViewProvider,
      a_2<AccountRepository> accountRepositoryProvider, a_2<Tenant> tenantProvider,
      a_2<Resources> resourcesProvider, a_2<EventAnalytics> eventAnalyticsProvider,
      a_2<MessageSource<ActionState>> messageSourceProvider,
      a_2<LoadModeViewModel> loadModeViewModelProvider) {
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

  public static ScreenFactory create(a_2<p0_2> scopeProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<PersonalInformationView> personalInformationViewProvider,
      a_2<AccountRepository> accountRepositoryProvider, a_2<Tenant> tenantProvider,
      a_2<Resources> resourcesProvider, a_2<EventAnalytics> eventAnalyticsProvider,
      a_2<MessageSource<ActionState>> messageSourceProvider,
      a_2<LoadModeViewModel> loadModeViewModelProvider) {
    return new ScreenFactory(scopeProvider, dispatcherProvider, personalInformationViewProvider, accountRepositoryProvider, tenantProvider, resourcesProvider, eventAnalyticsProvider, messageSourceProvider, loadModeViewModelProvider);
  }

  /**
   * Argument order must match the ScreenComponent constructor exactly; several parameters have no
   * compile-time distinction beyond type, so reordering same-typed ones would go unnoticed.
   */
  public static ScreenComponent newInstance(p0_2 scope,
      DispatcherProvider dispatcherProvider, PersonalInformationView personalInformationView,
      AccountRepository accountRepository, Tenant tenant, Resources resources,
      EventAnalytics eventAnalytics, MessageSource<ActionState> messageSource,
      LoadModeViewModel loadModeViewModel) {
    return new ScreenComponent(scope, dispatcherProvider, personalInformationView, accountRepository, tenant, resources, eventAnalytics, messageSource, loadModeViewModel);
  }

  /**
   * Resolves all nine providers in declaration order, then constructs; if any provider throws, no
   * component is built and later providers are not called.
   */
  @Override
  public ScreenComponent get() {
    return newInstance(scopeProvider.get(), dispatcherProvider.get(), personalInformationViewProvider.get(), accountRepositoryProvider.get(), tenantProvider.get(), resourcesProvider.get(), eventAnalyticsProvider.get(), messageSourceProvider.get(), loadModeViewModelProvider.get());
  }
}
