package app.di2;

import app.util.PicassoWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PicassoWrapper from NetworkModule with no inputs.
 */
public final class StorageFactory2 implements Factory<PicassoWrapper> {
  private final NetworkModule module;

  public StorageFactory2(NetworkModule module) {
    this.module = module;
  }

  public static StorageFactory2 create(NetworkModule module) {
    return new StorageFactory2(module);
  }

  /**
   * A null wrapper from the module fails the null check.
   */
  public static PicassoWrapper provide(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providePicassoWrapper());
  }

  @Override
  public PicassoWrapper get() {
    return provide(module);
  }
}
