package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.ClassEvent;
import app.ui.components.SecondRelay;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;

/**
 * Read side of SecondRelay, exposed as a MessageSource of ClassEvent; pairs with
 * ClassSourceFactory for the write side.
 */
public final class ClassFlowFactory implements Factory<MessageSource<ClassEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<SecondRelay> source;

  public ClassFlowFactory(ViewModelRelayModule module, Provider<SecondRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageSource<ClassEvent> get() {
    return provideClassFlow(module, source.get());
  }

  public static ClassFlowFactory create(ViewModelRelayModule module, Provider<SecondRelay> source) {
    return new ClassFlowFactory(module, source);
  }

  public static MessageSource<ClassEvent> provideClassFlow(ViewModelRelayModule instance,
      SecondRelay source) {
    // Output of exposeSecondRelayObservable is checked with Preconditions.e.
    return Preconditions.e(instance.exposeSecondRelayObservable(source));
  }
}
