/*
 * Assembles a BuyPresenter from BuyModule plus thirteen dependencies. Each dependency is held as a
 * Provider and resolved only inside get(), after which the static provideReserveList passes the
 * thirteen values positionally to BuyModule.provideBuyPresenter and rejects a null result through
 * checkNotNullFromProvides. The constructor, create and provideReserveList all list the
 * dependencies in one order, so a reordering has to be made in every signature and in the get()
 * call together.
 */
package app.di2;

import android.content.res.Resources;
import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;
import app.injection.BuyFragment;
import app.injection.BuyPresenter;
import app.injection.ProductRepositoryProvider;
import app.tenant.AccountRepository;
import app.ui.common.LoadModeViewModel;
import app.ui.common.LocationSelectionViewModel;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.util.DispatcherProvider;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a BuyPresenter through BuyModule.provideBuyPresenter. Field names such as pricingProvider,
 * sessionProvider and accountProvider do not describe the types they hold.
 */
public final class BuyPresenterFactory implements Factory<BuyPresenter> {
  private final BuyModule module;

  private final Provider<CustomerApi> reserveRepositoryProvider;

  private final Provider<MarianaApi> userStoreProvider;

  private final Provider<LocationSelectionViewModel> pricingProvider;

  private final Provider<AccountRepository> cacheProvider;

  /**
   * Supplies the BuyFragment, passed fifth to provideBuyPresenter as the session argument.
   */
  private final Provider<BuyFragment> sessionProvider;

  /**
   * The DispatcherProvider goes sixth and the CoroutineScope in dispatcherProvider goes eleventh;
   * since their types differ, swapping the two slots fails to compile rather than silently mixing
   * them.
   */
  private final Provider<DispatcherProvider> accountProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoadModeViewModel> filterProvider;

  /**
   * The type argument must match exactly, so only a MessageSource of NamedBase fits this slot, not
   * one of another element type.
   */
  private final Provider<MessageSource<NamedBase>> resultsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  private final Provider<ProductRepositoryProvider> listerProvider;

  /**
   * Only stores the providers; none is called here, so creating the factory triggers no dependency
   * creation.
   */
  public BuyPresenterFactory(BuyModule module,
      Provider<CustomerApi> reserveRepositoryProvider, Provider<MarianaApi> userStoreProvider,
      Provider<LocationSelectionViewModel> pricingProvider,
      Provider<AccountRepository> cacheProvider, Provider<BuyFragment> sessionProvider,
      Provider<DispatcherProvider> accountProvider, Provider<Navigator> navigatorProvider,
      Provider<LoadModeViewModel> filterProvider, Provider<MessageSource<NamedBase>> resultsProvider,
      Provider<Resources> resourcesProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ProductRepositoryProvider> listerProvider) {
    this.module = module;
    this.reserveRepositoryProvider = reserveRepositoryProvider;
    this.userStoreProvider = userStoreProvider;
    this.pricingProvider = pricingProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.navigatorProvider = navigatorProvider;
    this.filterProvider = filterProvider;
    this.resultsProvider = resultsProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.listerProvider = listerProvider;
  }

  @Override
  public BuyPresenter get() {
    // Java evaluates these arguments left to right, so each provider's get() runs once per call in
    // that order; if any provider throws, provideBuyPresenter is never reached.
    return provideReserveList(module, reserveRepositoryProvider.get(), userStoreProvider.get(), pricingProvider.get(), cacheProvider.get(), sessionProvider.get(), accountProvider.get(), navigatorProvider.get(), filterProvider.get(), resultsProvider.get(), resourcesProvider.get(), dispatcherProvider.get(), analyticsProvider.get(), listerProvider.get());
  }

  /**
   * Returns a new factory on every call, with the same argument order as the constructor.
   */
  public static BuyPresenterFactory create(BuyModule module,
      Provider<CustomerApi> reserveRepositoryProvider, Provider<MarianaApi> userStoreProvider,
      Provider<LocationSelectionViewModel> pricingProvider,
      Provider<AccountRepository> cacheProvider, Provider<BuyFragment> sessionProvider,
      Provider<DispatcherProvider> accountProvider, Provider<Navigator> navigatorProvider,
      Provider<LoadModeViewModel> filterProvider, Provider<MessageSource<NamedBase>> resultsProvider,
      Provider<Resources> resourcesProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ProductRepositoryProvider> listerProvider) {
    return new BuyPresenterFactory(module, reserveRepositoryProvider, userStoreProvider, pricingProvider, cacheProvider, sessionProvider, accountProvider, navigatorProvider, filterProvider, resultsProvider, resourcesProvider, dispatcherProvider, analyticsProvider, listerProvider);
  }

  /**
   * Usable without a factory when all thirteen values are already resolved; parameter names follow
   * the field names, not the types.
   */
  public static BuyPresenter provideReserveList(BuyModule instance,
      CustomerApi reserveRepository, MarianaApi userStore,
      LocationSelectionViewModel pricing, AccountRepository cache, BuyFragment session,
      DispatcherProvider account, Navigator navigator, LoadModeViewModel filter,
      MessageSource<NamedBase> results, Resources resources, CoroutineScope dispatcher,
      EventAnalytics analytics, ProductRepositoryProvider lister) {
    // checkNotNullFromProvides throws if provideBuyPresenter returns null, so the presenter handed
    // out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideBuyPresenter(reserveRepository, userStore, pricing, cache, session, account, navigator, filter, results, resources, dispatcher, analytics, lister));
  }
}
