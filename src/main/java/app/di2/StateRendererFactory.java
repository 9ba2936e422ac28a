/*
 * Turns a ProfileImageDialog into a StateRenderer of ProfileImageState by calling
 * StateRendererModule.stateRenderer. get() takes the dialog from the provider each time and calls
 * the module again, so no renderer is cached here. Whether repeated calls return the same object
 * rests on the provider and the module.
 */
package app.di2;

import account.profile.dialog.ProfileImageDialog;
import inject.ProfileImageState;
import app.ui.common.StateRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the StateRenderer of ProfileImageState that StateRendererModule builds from a
 * ProfileImageDialog.
 */
public final class StateRendererFactory implements Factory<StateRenderer<ProfileImageState>> {
  private final StateRendererModule module;

  private final Provider<ProfileImageDialog> provider;

  public StateRendererFactory(StateRendererModule module,
      Provider<ProfileImageDialog> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StateRendererFactory create(StateRendererModule module,
      Provider<ProfileImageDialog> provider) {
    return new StateRendererFactory(module, provider);
  }

  public static StateRenderer<ProfileImageState> provideStateRenderer(StateRendererModule instance,
      ProfileImageDialog imageDialog) {
    // A null from stateRenderer raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.stateRenderer(imageDialog));
  }

  @Override
  public StateRenderer<ProfileImageState> get() {
    return provideStateRenderer(module, provider.get());
  }
}
