/*
 * Dagger factory that builds a BooleanStateMachine by asking PersonalInformationModule for it with
 * a Lifecycle and a CoroutineScope. The constructor only stores the two providers, so nothing is
 * resolved until get(). Each get() pulls one value from each provider and hands both to the static
 * provideViewModel.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.BooleanStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PersonalInformationStateMachineFactory implements Factory<BooleanStateMachine> {
  private final PersonalInformationModule module;

  /**
   * Supplies the Lifecycle, passed first to the module method.
   */
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  /**
   * Supplies the CoroutineScope, passed second.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  public PersonalInformationStateMachineFactory(PersonalInformationModule module,
      Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BooleanStateMachine get() {
    return provideViewModel(module, lifecycleOwnerProvider.get(), dispatcherProvider.get());
  }

  public static PersonalInformationStateMachineFactory create(PersonalInformationModule module,
      Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new PersonalInformationStateMachineFactory(module, lifecycleOwnerProvider, dispatcherProvider);
  }

  /**
   * Usable without a factory instance, because it takes resolved values rather than providers.
   */
  public static BooleanStateMachine provideViewModel(PersonalInformationModule instance,
      Lifecycle lifecycleOwner, CoroutineScope dispatcher) {
    // The module returns the state machine. Null is not allowed.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalInformationStateMachine(lifecycleOwner, dispatcher));
  }
}
