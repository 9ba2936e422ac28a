/*
 * Derives a ReserveRepository from the ReserveScreenFragment supplied by the provider using
 * ReserveModule.reserveRepository, and rejects a null result with NullPointerException.
 */
package app.di2;

import app.inject.ReserveRepository;
import app.inject.ReserveScreenFragment;

public final class ReserveRepositoryFactory implements dagger.internal.Factory<ReserveRepository> {
  private final ReserveModule module;

  private final javax.inject.Provider<ReserveScreenFragment> provider;

  public ReserveRepositoryFactory(ReserveModule module, javax.inject.Provider<ReserveScreenFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveRepositoryFactory create(ReserveModule module,
      javax.inject.Provider<ReserveScreenFragment> provider) {
    return new ReserveRepositoryFactory(module, provider);
  }

  /**
   * Static form for callers that already hold the fragment, bypassing the Provider.
   */
  public static ReserveRepository provideReserveRepository(ReserveModule instance,
      ReserveScreenFragment repository) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.reserveRepository(repository));
  }

  /**
   * Queries the provider on each call, so the module always receives the provider's current
   * fragment.
   */
  @Override
  public ReserveRepository get() {
    return provideReserveRepository(module, provider.get());
  }
}
