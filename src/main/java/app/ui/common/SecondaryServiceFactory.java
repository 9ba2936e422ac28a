package app.ui.common;

import bh.e_2;
import bh.i_2;
import kh.a_2;

/**
 * Same shape as PrimaryServiceFactory but asks for the sink side of the relay; both resolve
 * MessageRelay independently per call.
 */
public final class SecondaryServiceFactory implements e_2<MessageHandler<NamedBase>> {
  private final RelayProvider relayProvider;

  private final a_2<MessageRelay> messageRelayProvider;

  public SecondaryServiceFactory(RelayProvider relayProvider,
      a_2<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  public static MessageHandler<NamedBase> provideSecondaryService(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // The result of provideMessageSink is passed through i_2.e before being returned.
    return i_2.e(relayProvider.provideMessageSink(messageRelay));
  }

  public static SecondaryServiceFactory create(RelayProvider relayProvider,
      a_2<MessageRelay> messageRelayProvider) {
    return new SecondaryServiceFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageHandler<NamedBase> get() {
    return provideSecondaryService(relayProvider, messageRelayProvider.get());
  }
}
