package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Same shape as PrimaryServiceFactory but asks for the sink side of the relay; both resolve
 * MessageRelay independently per call.
 */
public final class SecondaryServiceFactory implements Factory<MessageHandler<NamedBase>> {
  private final RelayProvider relayProvider;

  private final Provider<MessageRelay> messageRelayProvider;

  public SecondaryServiceFactory(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  public static MessageHandler<NamedBase> provideSecondaryService(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // The result of provideMessageSink is passed through i_2.e before being returned.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideMessageSink(messageRelay));
  }

  public static SecondaryServiceFactory create(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    return new SecondaryServiceFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageHandler<NamedBase> get() {
    return provideSecondaryService(relayProvider, messageRelayProvider.get());
  }
}
