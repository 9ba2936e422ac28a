/*
 * Dagger factory for the PurchasedAddonsViewModel that
 * NavigationModule.providePurchasedAddonsViewModel builds from nine dependencies. It stores the
 * module and the nine providers. get() pulls one value from each, in declared order, and passes
 * them to the static provide, which forwards them to the module and throws NullPointerException on
 * a null result.
 */
package app.di2;

import addons.AddonsRepository;
import addons.PurchasedAddonsViewModel;
import android.content.res.Resources;
import api.BookingApi;
import app.api.CustomerApi;
import app.tenant.TenantRepository;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.Navigator;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class PurchasedAddonsViewModelFactory implements Factory<PurchasedAddonsViewModel> {
  private final NavigationModule module;

  /**
   * As with the other fields, the name does not match the type. navigationProvider supplies a
   * MessageSource of NamedBase, eventSource a CustomerApi, actionSource a BookingApi and
   * coroutineProvider an AddonsRepository.
   */
  private final Provider<MessageSource<NamedBase>> navigationProvider;

  private final Provider<TenantRepository> repositoryProvider;

  private final Provider<Navigator> navigator;

  private final Provider<CustomerApi> eventSource;

  private final Provider<BookingApi> actionSource;

  private final Provider<AddonsRepository> coroutineProvider;

  private final Provider<DispatcherProvider> clock;

  private final Provider<Resources> resources;

  /**
   * scopeProvider supplies the CoroutineScope, which is the last argument to the module.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public PurchasedAddonsViewModelFactory(NavigationModule module,
      Provider<MessageSource<NamedBase>> navigationProvider,
      Provider<TenantRepository> repositoryProvider, Provider<Navigator> navigator,
      Provider<CustomerApi> eventSource, Provider<BookingApi> actionSource,
      Provider<AddonsRepository> coroutineProvider, Provider<DispatcherProvider> clock,
      Provider<Resources> resources, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigator = navigator;
    this.eventSource = eventSource;
    this.actionSource = actionSource;
    this.coroutineProvider = coroutineProvider;
    this.clock = clock;
    this.resources = resources;
    this.scopeProvider = scopeProvider;
  }

  public static PurchasedAddonsViewModelFactory create(NavigationModule module,
      Provider<MessageSource<NamedBase>> navigationProvider,
      Provider<TenantRepository> repositoryProvider, Provider<Navigator> navigator,
      Provider<CustomerApi> eventSource, Provider<BookingApi> actionSource,
      Provider<AddonsRepository> coroutineProvider, Provider<DispatcherProvider> clock,
      Provider<Resources> resources, Provider<CoroutineScope> scopeProvider) {
    // create stores the providers without calling them, so nothing is fetched until get().
    return new PurchasedAddonsViewModelFactory(module, navigationProvider, repositoryProvider, navigator, eventSource, actionSource, coroutineProvider, clock, resources, scopeProvider);
  }

  /**
   * Takes values that are already built, so a caller holding them can skip the providers. The
   * argument order must follow the module method, and because every type differs, a wrong order
   * fails to compile.
   */
  public static PurchasedAddonsViewModel provide(NavigationModule instance,
      MessageSource<NamedBase> navigationProvider, TenantRepository repositoryProvider,
      Navigator navigator, CustomerApi eventSource, BookingApi actionSource,
      AddonsRepository coroutineProvider, DispatcherProvider clock, Resources resources,
      CoroutineScope scopeProvider) {
    return Preconditions.checkNotNull(instance.providePurchasedAddonsViewModel(navigationProvider, repositoryProvider, navigator, eventSource, actionSource, coroutineProvider, clock, resources, scopeProvider));
  }

  @Override
  public PurchasedAddonsViewModel get() {
    // All nine providers run before the module is called; if one throws, no view model is built.
    return provide(module, navigationProvider.get(), repositoryProvider.get(), navigator.get(), eventSource.get(), actionSource.get(), coroutineProvider.get(), clock.get(), resources.get(), scopeProvider.get());
  }
}
