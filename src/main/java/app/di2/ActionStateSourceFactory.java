/*
 * The reading-side counterpart of ActionStateHandlerFactory: it turns an ActionViewModel into a
 * MessageSource of ActionState through the module's exposeActionObservable and, like that factory,
 * resolves the ActionViewModel provider on every get.
 */
package app.di2;

import app.ui.common.ActionState;
import app.ui.common.ActionViewModel;
import app.ui.common.MessageSource;

public final class ActionStateSourceFactory implements dagger.internal.Factory<MessageSource<ActionState>> {
  private final ViewModelRelayModule module;

  private final javax.inject.Provider<ActionViewModel> stateProvider;

  public ActionStateSourceFactory(ViewModelRelayModule module,
      javax.inject.Provider<ActionViewModel> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ActionStateSourceFactory create(ViewModelRelayModule module,
      javax.inject.Provider<ActionViewModel> stateProvider) {
    return new ActionStateSourceFactory(module, stateProvider);
  }

  public static MessageSource<ActionState> provideStateFlow(ViewModelRelayModule instance,
      ActionViewModel state) {
    // The module's result is passed through checkNotNullFromProvides, so the returned source is
    // that call's return value.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.exposeActionObservable(state));
  }

  @Override
  public MessageSource<ActionState> get() {
    // If exposeActionObservable returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of handing null to the caller.
    return provideStateFlow(module, stateProvider.get());
  }
}
