/*
 * Dagger factory for the PurchasedAddonsPresenter that AppModule.providePresenter builds from
 * fourteen dependencies. The constructor and create only store the module and the fourteen
 * providers. Each get() asks every provider for a value, in parameter order, and passes them to
 * the static provide. provide forwards them to the module and throws NullPointerException if the
 * presenter comes back null. Nothing is cached here, so each get() yields whatever the module
 * returns for that call.
 */
package app.di2;

import addons.PurchasedAddonsFragment;
import addons.PurchasedAddonsPresenter;
import addons.PurchasedAddonsState;
import android.content.res.Resources;
import app.inject.Clock;
import app.tenant.AccountRepository;
import app.tenant.TenantRepository;
import app.ui.common.AlertManager;
import app.ui.common.LoadModeViewModel;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.ui.common.StateRenderer;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.Navigator;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import app.ui.rows.RowLabelEventRelay;
import analytics.EventAnalytics;

public final class PurchasedAddonsPresenterFactory implements Factory<PurchasedAddonsPresenter> {
  private final AppModule module;

  /**
   * Field names do not follow their types; each field holds what its Provider type says. For
   * example, clock supplies a DispatcherProvider and settingsStore supplies a Clock, so match
   * fields by type, not by name, when editing.
   */
  private final Provider<TenantRepository> repository;

  /**
   * config supplies the PurchasedAddonsFragment instance, which goes to the module as its second
   * argument.
   */
  private final Provider<PurchasedAddonsFragment> config;

  private final Provider<StateRenderer<PurchasedAddonsState>> dataSourceProvider;

  private final Provider<AccountRepository> cacheStore;

  private final Provider<DispatcherProvider> clock;

  private final Provider<CoroutineScope> coroutineScope;

  private final Provider<EventAnalytics> networkClient;

  private final Provider<Resources> resources;

  private final Provider<Clock> settingsStore;

  private final Provider<RowLabelEventRelay> featureFlags;

  private final Provider<AlertManager> eventBus;

  private final Provider<LoadModeViewModel> preferences;

  private final Provider<Navigator> navigator;

  private final Provider<MessageSource<NamedBase>> viewStateSource;

  /**
   * Arguments are stored in the same order as the parameters of provide. No two providers share a
   * type, so swapping any two arguments here or in create fails to compile.
   */
  public PurchasedAddonsPresenterFactory(
      AppModule module,
      Provider<TenantRepository> repository,
      Provider<PurchasedAddonsFragment> config,
      Provider<StateRenderer<PurchasedAddonsState>> dataSourceProvider,
      Provider<AccountRepository> cacheStore,
      Provider<DispatcherProvider> clock,
      Provider<CoroutineScope> coroutineScope,
      Provider<EventAnalytics> networkClient,
      Provider<Resources> resources,
      Provider<Clock> settingsStore,
      Provider<RowLabelEventRelay> featureFlags,
      Provider<AlertManager> eventBus,
      Provider<LoadModeViewModel> preferences,
      Provider<Navigator> navigator,
      Provider<MessageSource<NamedBase>> viewStateSource) {
    this.module = module;
    this.repository = repository;
    this.config = config;
    this.dataSourceProvider = dataSourceProvider;
    this.cacheStore = cacheStore;
    this.clock = clock;
    this.coroutineScope = coroutineScope;
    this.networkClient = networkClient;
    this.resources = resources;
    this.settingsStore = settingsStore;
    this.featureFlags = featureFlags;
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.navigator = navigator;
    this.viewStateSource = viewStateSource;
  }

  /**
   * Static entry point that only calls the constructor. It fetches no values, so providers can be
   * wired before anything is built.
   */
  public static PurchasedAddonsPresenterFactory create(
      AppModule module,
      Provider<TenantRepository> repository,
      Provider<PurchasedAddonsFragment> config,
      Provider<StateRenderer<PurchasedAddonsState>> dataSourceProvider,
      Provider<AccountRepository> cacheStore,
      Provider<DispatcherProvider> clock,
      Provider<CoroutineScope> coroutineScope,
      Provider<EventAnalytics> networkClient,
      Provider<Resources> resources,
      Provider<Clock> settingsStore,
      Provider<RowLabelEventRelay> featureFlags,
      Provider<AlertManager> eventBus,
      Provider<LoadModeViewModel> preferences,
      Provider<Navigator> navigator,
      Provider<MessageSource<NamedBase>> viewStateSource) {
    return new PurchasedAddonsPresenterFactory(
        module,
        repository,
        config,
        dataSourceProvider,
        cacheStore,
        clock,
        coroutineScope,
        networkClient,
        resources,
        settingsStore,
        featureFlags,
        eventBus,
        preferences,
        navigator,
        viewStateSource
    );
  }

  /**
   * Takes values that are already built, so a caller holding them can skip the providers. The
   * module result goes through Preconditions.checkNotNull, which throws NullPointerException on
   * null.
   */
  public static PurchasedAddonsPresenter provide(
      AppModule instance,
      TenantRepository repository,
      PurchasedAddonsFragment config,
      StateRenderer<PurchasedAddonsState> dataSource,
      AccountRepository cacheStore,
      DispatcherProvider clock,
      CoroutineScope coroutineScope,
      EventAnalytics networkClient,
      Resources resources,
      Clock settingsStore,
      RowLabelEventRelay featureFlags,
      AlertManager eventBus,
      LoadModeViewModel preferences,
      Navigator navigator,
      MessageSource<NamedBase> viewStateSource) {
    return Preconditions.checkNotNull(instance.providePresenter(repository, config, dataSource, cacheStore, clock, coroutineScope, networkClient, resources, settingsStore, featureFlags, eventBus, preferences, navigator, viewStateSource));
  }

  @Override
  public PurchasedAddonsPresenter get() {
    // All fourteen providers are called left to right before the module runs, so any provider that
    // throws stops the presenter from being built.
    return provide(module, repository.get(), config.get(), dataSourceProvider.get(), cacheStore.get(), clock.get(), coroutineScope.get(), networkClient.get(), resources.get(), settingsStore.get(), featureFlags.get(), eventBus.get(), preferences.get(), navigator.get(), viewStateSource.get());
  }
}
