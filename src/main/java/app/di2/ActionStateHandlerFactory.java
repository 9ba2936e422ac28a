/*
 * Turns an ActionViewModel into a MessageHandler of ActionState through the module's
 * exposeActionConsumer; get draws the view model from its provider on every call, so each handler
 * is bound to whichever instance that provider yields at the time.
 */
package app.di2;

import app.ui.common.ActionState;
import app.ui.common.ActionViewModel;
import app.ui.common.MessageHandler;

public final class ActionStateHandlerFactory implements dagger.internal.Factory<MessageHandler<ActionState>> {
  private final ViewModelRelayModule module;

  private final javax.inject.Provider<ActionViewModel> provider;

  public ActionStateHandlerFactory(ViewModelRelayModule module, javax.inject.Provider<ActionViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ActionStateHandlerFactory create(ViewModelRelayModule module,
      javax.inject.Provider<ActionViewModel> provider) {
    return new ActionStateHandlerFactory(module, provider);
  }

  public static MessageHandler<ActionState> provideFlow(ViewModelRelayModule instance,
      ActionViewModel flow) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.exposeActionConsumer(flow));
  }

  @Override
  public MessageHandler<ActionState> get() {
    // Nothing is cached here: every get calls the module again, and a null result surfaces as a
    // NullPointerException.
    return provideFlow(module, provider.get());
  }
}
