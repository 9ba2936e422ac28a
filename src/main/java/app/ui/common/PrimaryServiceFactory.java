package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * relayProvider is held directly, not through a provider, so the same module object serves every
 * call, while the MessageRelay is fetched anew each time.
 */
public final class PrimaryServiceFactory implements Factory<MessageSource<NamedBase>> {
  private final RelayProvider relayProvider;

  private final Provider<MessageRelay> messageRelayProvider;

  public PrimaryServiceFactory(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  public static MessageSource<NamedBase> providePrimaryService(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // The result of provideMessageSource is passed through i_2.e before being returned.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideMessageSource(messageRelay));
  }

  public static PrimaryServiceFactory create(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    return new PrimaryServiceFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageSource<NamedBase> get() {
    return providePrimaryService(relayProvider, messageRelayProvider.get());
  }
}
