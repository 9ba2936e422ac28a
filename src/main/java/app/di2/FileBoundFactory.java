package app.di2;

import java.io.File;

/**
 * Factory that asks the module for a value bound to a file; each get() pulls a fresh File from the
 * provider before calling the module.
 */
public final class FileBoundFactory implements dagger.internal.Factory<fj.c_2> {
  private final NetworkModule module;

  private final javax.inject.Provider<File> fileProvider;

  public FileBoundFactory(NetworkModule module, javax.inject.Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static FileBoundFactory create(NetworkModule module, javax.inject.Provider<File> fileProvider) {
    return new FileBoundFactory(module, fileProvider);
  }

  public static fj.c_2 provideFileBound(NetworkModule instance, File file) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.fileBound(file));
  }

  @Override
  public fj.c_2 get() {
    return provideFileBound(module, fileProvider.get());
  }
}
