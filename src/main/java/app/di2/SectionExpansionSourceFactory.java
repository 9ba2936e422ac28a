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
public final class SectionExpansionSourceFactory implements Factory<MessageSource<SectionExpansionState>> {
  private final ViewModelRelayModule module;

  private final Provider<ExpandableSectionsAdapter> sourceProvider;

  public SectionExpansionSourceFactory(ViewModelRelayModule module,
      Provider<ExpandableSectionsAdapter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageSource<SectionExpansionState> get() {
    // The adapter comes from its own provider. ExpandableSectionsAdapterFactory is the one that
    // creates it via createFifthRelay.
    return provideDetails(module, sourceProvider.get());
  }

  public static SectionExpansionSourceFactory create(ViewModelRelayModule module,
      Provider<ExpandableSectionsAdapter> sourceProvider) {
    return new SectionExpansionSourceFactory(module, sourceProvider);
  }

  public static MessageSource<SectionExpansionState> provideDetails(ViewModelRelayModule instance,
      ExpandableSectionsAdapter source) {
    // The source side of the relay. A null result fails here.
    return Preconditions.checkNotNullFromProvides(instance.exposeFifthRelayObservable(source));
  }
}
