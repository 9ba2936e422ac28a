package app.di2;

import app.ui.common.MessageHandler;
import app.ui.components.ClassEvent;
import app.ui.components.SecondRelay;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;

/**
 * Write side of SecondRelay, exposed as a MessageHandler of ClassEvent.
 */
public final class ClassSourceFactory implements Factory<MessageHandler<ClassEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<SecondRelay> source;

  public ClassSourceFactory(ViewModelRelayModule module, Provider<SecondRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageHandler<ClassEvent> get() {
    return provideClassSource(module, source.get());
  }

  public static ClassSourceFactory create(ViewModelRelayModule module,
      Provider<SecondRelay> source) {
    return new ClassSourceFactory(module, source);
  }

  public static MessageHandler<ClassEvent> provideClassSource(ViewModelRelayModule instance,
      SecondRelay source) {
    // Output of exposeSecondRelayConsumer is checked with Preconditions.e.
    return Preconditions.e(instance.exposeSecondRelayConsumer(source));
  }
}
