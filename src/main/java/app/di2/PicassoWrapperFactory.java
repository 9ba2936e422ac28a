/*
 * Dagger factory that hands out the PicassoWrapper built by NetworkModule.providePicassoWrapper.
 * get() passes the stored module to the static provide, which throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import app.util.PicassoWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoWrapperFactory implements Factory<PicassoWrapper> {
  private final NetworkModule module;

  public PicassoWrapperFactory(NetworkModule module) {
    this.module = module;
  }

  public static PicassoWrapperFactory create(NetworkModule module) {
    return new PicassoWrapperFactory(module);
  }

  public static PicassoWrapper provide(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providePicassoWrapper());
  }

  @Override
  public PicassoWrapper get() {
    return provide(module);
  }
}
