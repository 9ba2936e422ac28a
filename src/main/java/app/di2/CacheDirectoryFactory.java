/*
 * Supplies a cache directory File by passing the Context from its provider to
 * DataModule.provideCacheDirectory, with get delegating to the static provide.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class CacheDirectoryFactory implements Factory<File> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public CacheDirectoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CacheDirectoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new CacheDirectoryFactory(module, contextProvider);
  }

  public static File provide(DataModule instance, Context context) {
    // A null File from the module makes checkNotNull throw NullPointerException instead of
    // returning null to the caller.
    return Preconditions.checkNotNull(instance.provideCacheDirectory(context));
  }

  @Override
  public File get() {
    return provide(module, contextProvider.get());
  }
}
