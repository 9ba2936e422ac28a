/*
 * Turns a SecondRelay from its Provider into the MessageHandler of SecondEvent returned by
 * ViewModelRelayModule.exposeSecondRelayConsumer. get fetches a relay on each call and delegates
 * to the static provideClassSource, so whether handlers from separate calls write into one relay
 * depends on how the relay provider is scoped.
 */
package app.di2;

import app.ui.common.MessageHandler;
import app.ui.components.SecondEvent;
import app.ui.components.SecondRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Write side of SecondRelay, exposed as a MessageHandler of SecondEvent.
 */
public final class ClassSourceFactory implements Factory<MessageHandler<SecondEvent>> {
  private final ViewModelRelayModule module;

  /**
   * Read only inside get, not at construction, so no relay is created until a handler is first
   * requested.
   */
  private final Provider<SecondRelay> source;

  public ClassSourceFactory(ViewModelRelayModule module, Provider<SecondRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageHandler<SecondEvent> get() {
    return provideClassSource(module, source.get());
  }

  public static ClassSourceFactory create(ViewModelRelayModule module,
      Provider<SecondRelay> source) {
    return new ClassSourceFactory(module, source);
  }

  public static MessageHandler<SecondEvent> provideClassSource(ViewModelRelayModule instance,
      SecondRelay source) {
    // Output of exposeSecondRelayConsumer is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.exposeSecondRelayConsumer(source));
  }
}
