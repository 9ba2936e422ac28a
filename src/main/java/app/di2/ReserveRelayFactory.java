/*
 * Creates a ReserveSelectionRelay by calling ViewModelRelayModule.createSeventhRelay with a
 * CoroutineScope and a Lifecycle. Every get() fetches both inputs again and calls the module
 * again. Sharing one relay between consumers therefore has to come from how this binding is
 * scoped.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.ReserveSelectionRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Creates the ReserveSelectionRelay that ReserveSourceFactory and ReserveHandlerFactory both consume.
 */
public final class ReserveRelayFactory implements Factory<ReserveSelectionRelay> {
  private final ViewModelRelayModule module;

  /**
   * Supplies the CoroutineScope passed as the first argument of createSeventhRelay.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies a Lifecycle, not a LifecycleOwner, passed as the second argument of
   * createSeventhRelay.
   */
  private final Provider<Lifecycle> ownerProvider;

  public ReserveRelayFactory(ViewModelRelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> ownerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ReserveRelayFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> ownerProvider) {
    return new ReserveRelayFactory(module, scopeProvider, ownerProvider);
  }

  /**
   * The scope comes before the owner, the reverse of LifecycleOwnerStateMachineFactory; keep it matched to
   * createSeventhRelay.
   */
  public static ReserveSelectionRelay provideReserveRelay(ViewModelRelayModule instance,
      CoroutineScope scope, Lifecycle owner) {
    return Preconditions.checkNotNullFromProvides(instance.createSeventhRelay(scope, owner));
  }

  @Override
  public ReserveSelectionRelay get() {
    // The scope provider is queried before the lifecycle provider, following argument order.
    return provideReserveRelay(module, scopeProvider.get(), ownerProvider.get());
  }
}
