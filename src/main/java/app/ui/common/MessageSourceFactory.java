/*
 * Produces the source side of a message relay. get() takes a MessageRelay from its provider and
 * passes it to the RelayProvider module's provideMessageSource. checkNotNullFromProvides throws
 * instead of returning null if the module returns nothing.
 */
package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageSourceFactory implements Factory<MessageSource<NamedBase>> {
  /**
   * The module object is kept directly rather than behind a Provider, so every call uses the same
   * RelayProvider instance.
   */
  private final RelayProvider relayProvider;

  private final Provider<MessageRelay> messageRelayProvider;

  public MessageSourceFactory(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    this.relayProvider = relayProvider;
    this.messageRelayProvider = messageRelayProvider;
  }

  /**
   * Static so it can be called without a factory. The caller supplies the relay, and the module
   * decides how the source is derived from it.
   */
  public static MessageSource<NamedBase> provideMessageSource(RelayProvider relayProvider,
      MessageRelay messageRelay) {
    // Preconditions.checkNotNullFromProvides checks the result of relayProvider.provideMessageSource.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideMessageSource(messageRelay));
  }

  public static MessageSourceFactory create(RelayProvider relayProvider,
      Provider<MessageRelay> messageRelayProvider) {
    return new MessageSourceFactory(relayProvider, messageRelayProvider);
  }

  @Override
  public MessageSource<NamedBase> get() {
    return provideMessageSource(relayProvider, messageRelayProvider.get());
  }
}
