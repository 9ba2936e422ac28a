/*
 * Dagger Factory that turns the File from fileProvider into an okhttp3.Cache through
 * NetworkModule.fileBound, which caps it at ten mebibytes.
 */
package app.di2;

import java.io.File;

public final class HttpCacheFactory implements dagger.internal.Factory<okhttp3.Cache> {
  private final NetworkModule module;

  private final javax.inject.Provider<File> fileProvider;

  public HttpCacheFactory(NetworkModule module, javax.inject.Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static HttpCacheFactory create(NetworkModule module, javax.inject.Provider<File> fileProvider) {
    return new HttpCacheFactory(module, fileProvider);
  }

  public static okhttp3.Cache provideFileBound(NetworkModule instance, File file) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.fileBound(file));
  }

  @Override
  public okhttp3.Cache get() {
    // The directory is read from the provider on every get, and fileBound constructs a new Cache
    // on each call.
    return provideFileBound(module, fileProvider.get());
  }
}
