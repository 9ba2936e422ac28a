/*
 * Dagger Factory for BooleanStateMachine. On each get it pulls a LifecycleOwner and a
 * CoroutineScope from their providers and hands both to ViewModelModule.viewModel;
 * checkNotNullFromProvides rejects a null result.
 */
package app.di2;

import androidx.lifecycle.LifecycleOwner;
import app.reserve.BooleanStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleOwnerStateMachineFactory implements Factory<BooleanStateMachine> {
  private final ViewModelModule module;

  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleOwnerStateMachineFactory(ViewModelModule module, Provider<LifecycleOwner> ownerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleOwnerStateMachineFactory create(ViewModelModule module,
      Provider<LifecycleOwner> ownerProvider, Provider<CoroutineScope> scopeProvider) {
    return new LifecycleOwnerStateMachineFactory(module, ownerProvider, scopeProvider);
  }

  public static BooleanStateMachine provideViewModel(ViewModelModule instance,
      LifecycleOwner owner, CoroutineScope scope) {
    // The owner goes first and the scope second, the order viewModel declares. A null result
    // throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(owner, scope));
  }

  @Override
  public BooleanStateMachine get() {
    // Both providers are read anew on every get; this class keeps no instance.
    return provideViewModel(module, ownerProvider.get(), scopeProvider.get());
  }
}
