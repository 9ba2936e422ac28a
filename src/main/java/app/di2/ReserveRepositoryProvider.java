package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.ReserveRepository;
import tracking.TrackingSettingsView;

/**
 * Provides ReserveRepository from a TrackingSettingsView via TrackingSettingsModule.provideView.
 */
public final class ReserveRepositoryProvider implements Factory<ReserveRepository> {
  private final TrackingSettingsModule module;

  private final Provider<TrackingSettingsView> sourceProvider;

  public ReserveRepositoryProvider(TrackingSettingsModule module,
      Provider<TrackingSettingsView> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ReserveRepository get() {
    // The repository is derived from the view instance, so it follows the view's lifetime.
    return provideRepository(module, sourceProvider.get());
  }

  public static ReserveRepositoryProvider create(TrackingSettingsModule module,
      Provider<TrackingSettingsView> sourceProvider) {
    return new ReserveRepositoryProvider(module, sourceProvider);
  }

  public static ReserveRepository provideRepository(TrackingSettingsModule instance,
      TrackingSettingsView source) {
    // The module must return a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideView(source));
  }
}
