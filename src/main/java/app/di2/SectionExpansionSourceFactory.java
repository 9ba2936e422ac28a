/*
 * Turns a SectionExpansionRelay into the MessageSource of SectionExpansionState that consumers
 * read, through ViewModelRelayModule.exposeFifthRelayObservable. Each get() takes a relay from
 * sourceProvider and wraps it, so the source is built over whatever relay instance that provider
 * returns on that call.
 */
package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.SectionExpansionRelay;
import app.ui.components.SectionExpansionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes SectionExpansionState events from an SectionExpansionRelay as a MessageSource.
 */
public final class SectionExpansionSourceFactory implements Factory<MessageSource<SectionExpansionState>> {
  private final ViewModelRelayModule module;

  /**
   * Whether consecutive sources share one relay depends only on how this provider is bound.
   */
  private final Provider<SectionExpansionRelay> sourceProvider;

  public SectionExpansionSourceFactory(ViewModelRelayModule module,
      Provider<SectionExpansionRelay> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageSource<SectionExpansionState> get() {
    // The relay comes from its own provider. SectionExpansionRelayFactory is the one that
    // creates it via createFifthRelay.
    return provideDetails(module, sourceProvider.get());
  }

  public static SectionExpansionSourceFactory create(ViewModelRelayModule module,
      Provider<SectionExpansionRelay> sourceProvider) {
    return new SectionExpansionSourceFactory(module, sourceProvider);
  }

  /**
   * Usable directly with a relay already built; a null result from the module throws
   * NullPointerException instead of being returned.
   */
  public static MessageSource<SectionExpansionState> provideDetails(ViewModelRelayModule instance,
      SectionExpansionRelay source) {
    return Preconditions.checkNotNullFromProvides(instance.exposeFifthRelayObservable(source));
  }
}
