/*
 * Supplies a StateRenderer<ComponentState> from a GeoCheckInSuccessDialogFragment. get() resolves
 * the fragment from sourceProvider and calls the static provideActions, which hands it to
 * GeoCheckInDialogModule.provideDialog.
 */
package app.di2;

import app.dialogs.ComponentState;
import app.dialogs.GeoCheckInSuccessDialogFragment;
import app.ui.common.StateRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentStateRendererFactory implements Factory<StateRenderer<ComponentState>> {
  private final GeoCheckInDialogModule module;

  private final Provider<GeoCheckInSuccessDialogFragment> sourceProvider;

  /**
   * Only stores references; the fragment is not fetched until get() runs.
   */
  public ComponentStateRendererFactory(GeoCheckInDialogModule module,
      Provider<GeoCheckInSuccessDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public StateRenderer<ComponentState> get() {
    return provideActions(module, sourceProvider.get());
  }

  public static ComponentStateRendererFactory create(GeoCheckInDialogModule module,
      Provider<GeoCheckInSuccessDialogFragment> sourceProvider) {
    return new ComponentStateRendererFactory(module, sourceProvider);
  }

  public static StateRenderer<ComponentState> provideActions(GeoCheckInDialogModule instance,
      GeoCheckInSuccessDialogFragment source) {
    // checkNotNullFromProvides throws if provideDialog returns null, so the renderer handed out is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideDialog(source));
  }
}
