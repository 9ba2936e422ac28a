package app.ui.common;

import bh.e_2;
import bh.i_2;
import kh.a_2;

/**
 * relayProvider is held directly, not through a provider, so the same module object serves every
 * call, while the MessageRelay is fetched anew each time.
 */
public final class PrimaryServiceFactory implements e_2<MessageSource<NamedBase>> {
  private final RelayProvider relayProvider;

  private final a_2<MessageRelay> messageRelayProvider;

  public PrimaryServiceFactory(RelayProvider relayProvider,
      a_2<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  public static MessageSource<NamedBase> providePrimaryService(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // The result of provideMessageSource is passed through i_2.e before being returned.
    return i_2.e(relayProvider.provideMessageSource(messageRelay));
  }

  public static PrimaryServiceFactory create(RelayProvider relayProvider,
      a_2<MessageRelay> messageRelayProvider) {
    return new PrimaryServiceFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageSource<NamedBase> get() {
    return providePrimaryService(relayProvider, messageRelayProvider.get());
  }
}
