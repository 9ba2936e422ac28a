/*
 * Produces the OkHttpClient.Builder that NetworkModule.okHttpClient returns when given a Cache, a
 * LoggingInterceptor and an ErrorInterceptor. Each of these is resolved from its own Provider only
 * at get() time, and nothing is cached between calls.
 */
package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;

/**
 * Factory for the HTTP client value. It depends on the okhttp3.Cache value, so it is built downstream of
 * the file-bound provision.
 */
public final class OkHttpClientFactory implements dagger.internal.Factory<okhttp3.OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Supplies the okhttp3.Cache, which is passed to the module as the argument named builder.
   */
  private final javax.inject.Provider<okhttp3.Cache> builderProvider;

  private final javax.inject.Provider<LoggingInterceptor> loggingProvider;

  private final javax.inject.Provider<ErrorInterceptor> errorProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      javax.inject.Provider<okhttp3.Cache> builderProvider,
      javax.inject.Provider<LoggingInterceptor> loggingProvider,
      javax.inject.Provider<ErrorInterceptor> errorProvider
  ) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingProvider = loggingProvider;
    this.errorProvider = errorProvider;
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      javax.inject.Provider<okhttp3.Cache> builderProvider,
      javax.inject.Provider<LoggingInterceptor> loggingProvider,
      javax.inject.Provider<ErrorInterceptor> errorProvider
  ) {
    return new OkHttpClientFactory(module, builderProvider, loggingProvider, errorProvider);
  }

  /**
   * Callable without a factory instance by a caller that already holds the three resolved
   * dependencies; a null module result raises NullPointerException.
   */
  public static okhttp3.OkHttpClient.Builder provideOkHttpClient(NetworkModule instance, okhttp3.Cache builder,
      LoggingInterceptor logging, ErrorInterceptor error) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.okHttpClient(builder, logging, error));
  }

  /**
   * Resolves the cache first, then the logging and error interceptors, in Java's left-to-right
   * argument order, and the module runs only after all three return.
   */
  @Override
  public okhttp3.OkHttpClient.Builder get() {
    return provideOkHttpClient(module, builderProvider.get(), loggingProvider.get(), errorProvider.get());
  }
}
