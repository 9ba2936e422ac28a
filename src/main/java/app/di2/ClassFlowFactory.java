package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.SecondEvent;
import app.ui.components.SecondRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Read side of SecondRelay, exposed as a MessageSource of SecondEvent; pairs with
 * ClassSourceFactory for the write side.
 */
public final class ClassFlowFactory implements Factory<MessageSource<SecondEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<SecondRelay> source;

  public ClassFlowFactory(ViewModelRelayModule module, Provider<SecondRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageSource<SecondEvent> get() {
    return provideClassFlow(module, source.get());
  }

  public static ClassFlowFactory create(ViewModelRelayModule module, Provider<SecondRelay> source) {
    return new ClassFlowFactory(module, source);
  }

  public static MessageSource<SecondEvent> provideClassFlow(ViewModelRelayModule instance,
      SecondRelay source) {
    // Output of exposeSecondRelayObservable is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.exposeSecondRelayObservable(source));
  }
}
