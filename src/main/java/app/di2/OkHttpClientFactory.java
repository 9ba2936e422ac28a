package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;

/**
 * Factory for the HTTP client value. It depends on the Cache value, so it is built downstream of
 * the file-bound provision.
 */
public final class OkHttpClientFactory implements bh.e_2<okhttp3.a_2.a_3> {
  private final NetworkModule module;

  private final kh.a_2<okhttp3.Cache> builderProvider;

  private final kh.a_2<LoggingInterceptor> loggingProvider;

  private final kh.a_2<ErrorInterceptor> errorProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      kh.a_2<okhttp3.Cache> builderProvider,
      kh.a_2<LoggingInterceptor> loggingProvider,
      kh.a_2<ErrorInterceptor> errorProvider
  ) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingProvider = loggingProvider;
    this.errorProvider = errorProvider;
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      kh.a_2<okhttp3.Cache> builderProvider,
      kh.a_2<LoggingInterceptor> loggingProvider,
      kh.a_2<ErrorInterceptor> errorProvider
  ) {
    return new OkHttpClientFactory(module, builderProvider, loggingProvider, errorProvider);
  }

  /**
   * Arguments are passed in the order builder, logging, error. Reordering them would change which
   * interceptor the module receives in each slot.
   */
  public static okhttp3.a_2.a_3 provideOkHttpClient(NetworkModule instance, okhttp3.Cache builder,
      LoggingInterceptor logging, ErrorInterceptor error) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.okHttpClient(builder, logging, error));
  }

  @Override
  public okhttp3.a_2.a_3 get() {
    // Every dependency provider is called on each get().
    return provideOkHttpClient(module, builderProvider.get(), loggingProvider.get(), errorProvider.get());
  }
}
