package app.di2;

import androidx.lifecycle.m_2;
import app.ui.components.ExpandableSectionsAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Creates the ExpandableSectionsAdapter relay that ClassDetailsProvider then exposes.
 */
public final class ClassDetailsViewModelProvider implements Factory<ExpandableSectionsAdapter> {
  private final ViewModelRelayModule module;

  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleOwnerProvider;

  public ClassDetailsViewModelProvider(ViewModelRelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public ExpandableSectionsAdapter get() {
    // The dispatcher is passed before the lifecycle owner here, the reverse of ViewModelProvider.
    // Do not reorder to match it.
    return provideDetailsViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }

  public static ClassDetailsViewModelProvider create(ViewModelRelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    return new ClassDetailsViewModelProvider(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  public static ExpandableSectionsAdapter provideDetailsViewModel(
      ViewModelRelayModule instance, p0_2 dispatcher, m_2 lifecycleOwner) {
    // A new relay is created on each call unless the binding is scoped.
    return Preconditions.checkNotNullFromProvides(instance.createFifthRelay(dispatcher, lifecycleOwner));
  }
}
