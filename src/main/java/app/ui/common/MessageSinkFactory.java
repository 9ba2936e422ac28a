package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Same shape as MessageSourceFactory but asks for the sink side of the relay; both resolve
 * MessageRelay independently per call.
 */
public final class MessageSinkFactory implements Factory<MessageHandler<NamedBase>> {
  private final RelayProvider relayProvider;

  private final Provider<MessageRelay> messageRelayProvider;

  public MessageSinkFactory(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a caller never receives a null
   * sink.
   */
  public static MessageHandler<NamedBase> provideMessageSink(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // Preconditions.checkNotNullFromProvides checks the result of relayProvider.provideMessageSink.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideMessageSink(messageRelay));
  }

  public static MessageSinkFactory create(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    return new MessageSinkFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageHandler<NamedBase> get() {
    // The relay comes from its provider on each call. The sink and the source share one relay only
    // if that provider returns the same instance.
    return provideMessageSink(relayProvider, messageRelayProvider.get());
  }
}
