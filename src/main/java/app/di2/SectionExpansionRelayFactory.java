/*
 * Supplies a SectionExpansionRelay by asking ViewModelRelayModule.createFifthRelay for one, given
 * a CoroutineScope and a Lifecycle taken from their providers. get() resolves both providers on
 * every call and forwards to the static provideDetailsViewModel, which can also be called directly
 * with values already in hand.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.ui.components.SectionExpansionRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Creates the SectionExpansionRelay relay that SectionExpansionSourceFactory then exposes.
 */
public final class SectionExpansionRelayFactory implements Factory<SectionExpansionRelay> {
  private final ViewModelRelayModule module;

  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Named as an owner but typed as a Lifecycle; it is passed to the module unchanged as the second
   * argument.
   */
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  public SectionExpansionRelayFactory(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public SectionExpansionRelay get() {
    // The dispatcher is passed before the lifecycle owner here, the reverse of PersonalInformationStateMachineFactory.
    // Do not reorder to match it.
    return provideDetailsViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }

  public static SectionExpansionRelayFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    return new SectionExpansionRelayFactory(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  /**
   * A null from createFifthRelay becomes a NullPointerException here, so callers never receive a
   * null relay.
   */
  public static SectionExpansionRelay provideDetailsViewModel(
      ViewModelRelayModule instance, CoroutineScope dispatcher, Lifecycle lifecycleOwner) {
    return Preconditions.checkNotNullFromProvides(instance.createFifthRelay(dispatcher, lifecycleOwner));
  }
}
