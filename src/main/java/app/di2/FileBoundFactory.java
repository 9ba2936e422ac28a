package app.di2;

import java.io.File;

/**
 * Factory that asks the module for a value bound to a file; each get() pulls a fresh File from the
 * provider before calling the module.
 */
public final class FileBoundFactory implements bh.e_2<okhttp3.Cache> {
  private final NetworkModule module;

  private final kh.a_2<File> fileProvider;

  public FileBoundFactory(NetworkModule module, kh.a_2<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static FileBoundFactory create(NetworkModule module, kh.a_2<File> fileProvider) {
    return new FileBoundFactory(module, fileProvider);
  }

  public static okhttp3.Cache provideFileBound(NetworkModule instance, File file) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.fileBound(file));
  }

  @Override
  public okhttp3.Cache get() {
    return provideFileBound(module, fileProvider.get());
  }
}
