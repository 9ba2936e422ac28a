/*
 * Supplies the TrackingSettingsView for the tracking settings screen. Each get() takes a
 * TrackingSettingsFragment from sourceProvider and lets TrackingSettingsModule.provideView derive
 * the view from it.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.TrackingSettingsView;
import tracking.TrackingSettingsFragment;

public final class TrackingSettingsViewFactory implements Factory<TrackingSettingsView> {
  private final TrackingSettingsModule module;

  private final Provider<TrackingSettingsFragment> sourceProvider;

  public TrackingSettingsViewFactory(TrackingSettingsModule module,
      Provider<TrackingSettingsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackingSettingsView get() {
    return provideRepository(module, sourceProvider.get());
  }

  public static TrackingSettingsViewFactory create(TrackingSettingsModule module,
      Provider<TrackingSettingsFragment> sourceProvider) {
    return new TrackingSettingsViewFactory(module, sourceProvider);
  }

  /**
   * Callable directly by code that already holds the fragment; a null from provideView throws
   * NullPointerException instead of being returned.
   */
  public static TrackingSettingsView provideRepository(TrackingSettingsModule instance,
      TrackingSettingsFragment source) {
    return Preconditions.checkNotNullFromProvides(instance.provideView(source));
  }
}
