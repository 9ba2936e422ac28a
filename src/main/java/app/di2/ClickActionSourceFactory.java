/*
 * Hands out the observable side of a ClickActionRelay. get() resolves the relay from
 * sourceProvider on each call and passes it through the static provideSchedules to
 * ViewModelRelayModule.exposeClickActionObservable, which must not return null or
 * checkNotNullFromProvides throws.
 */
package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.ClickAction;
import app.ui.components.ClickActionRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the observable side of ClickActionRelay as MessageSource<ClickAction>. ClickActionHandlerFactory
 * exposes the consumer side of the same relay type.
 */
public final class ClickActionSourceFactory implements Factory<MessageSource<ClickAction>> {
  private final ViewModelRelayModule module;

  /**
   * Resolved on each get(), so the module receives whatever relay this provider returns at that
   * moment.
   */
  private final Provider<ClickActionRelay> sourceProvider;

  public ClickActionSourceFactory(ViewModelRelayModule module,
      Provider<ClickActionRelay> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageSource<ClickAction> get() {
    return provideSchedules(module, sourceProvider.get());
  }

  public static ClickActionSourceFactory create(ViewModelRelayModule module,
      Provider<ClickActionRelay> sourceProvider) {
    return new ClickActionSourceFactory(module, sourceProvider);
  }

  public static MessageSource<ClickAction> provideSchedules(ViewModelRelayModule instance,
      ClickActionRelay source) {
    return Preconditions.checkNotNullFromProvides(instance.exposeClickActionObservable(source));
  }
}
