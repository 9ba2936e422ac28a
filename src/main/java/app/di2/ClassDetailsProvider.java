package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.ExpandableSectionsAdapter;
import app.ui.components.SectionExpansionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes SectionExpansionState events from an ExpandableSectionsAdapter as a MessageSource.
 */
public final class ClassDetailsProvider implements Factory<MessageSource<SectionExpansionState>> {
  private final ViewModelRelayModule module;

  private final Provider<ExpandableSectionsAdapter> sourceProvider;

  public ClassDetailsProvider(ViewModelRelayModule module,
      Provider<ExpandableSectionsAdapter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageSource<SectionExpansionState> get() {
    // The adapter comes from its own provider. ClassDetailsViewModelProvider is the one that
    // creates it via createFifthRelay.
    return provideDetails(module, sourceProvider.get());
  }

  public static ClassDetailsProvider create(ViewModelRelayModule module,
      Provider<ExpandableSectionsAdapter> sourceProvider) {
    return new ClassDetailsProvider(module, sourceProvider);
  }

  public static MessageSource<SectionExpansionState> provideDetails(ViewModelRelayModule instance,
      ExpandableSectionsAdapter source) {
    // The source side of the relay. A null result fails here.
    return Preconditions.checkNotNullFromProvides(instance.exposeFifthRelayObservable(source));
  }
}
