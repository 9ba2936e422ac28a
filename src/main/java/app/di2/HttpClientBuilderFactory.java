/*
 * Assembles an HttpClientBuilder from four inputs, a Retrofit.Builder, an OkHttpClient.Builder, a
 * LanguageInterceptor and Android Resources, by passing them to HttpModule.httpClientBuilder. Each
 * input comes from its own Provider and is resolved only when get() runs, and the module's result
 * is null-checked before it leaves the factory.
 */
package app.di2;

import android.content.res.Resources;
import com.caldano.gritty.api.LanguageInterceptor;
import network.HttpClientBuilder;

public final class HttpClientBuilderFactory implements dagger.internal.Factory<HttpClientBuilder> {
  private final HttpModule module;

  private final javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider;

  /**
   * Supplies the OkHttpClient.Builder that the module receives as its certificate argument.
   */
  private final javax.inject.Provider<okhttp3.OkHttpClient.Builder> certificateProvider;

  private final javax.inject.Provider<LanguageInterceptor> interceptorProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public HttpClientBuilderFactory(
      HttpModule module,
      javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider,
      javax.inject.Provider<okhttp3.OkHttpClient.Builder> certificateProvider,
      javax.inject.Provider<LanguageInterceptor> interceptorProvider,
      javax.inject.Provider<Resources> resourcesProvider
  ) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.certificateProvider = certificateProvider;
    this.interceptorProvider = interceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static HttpClientBuilderFactory create(
      HttpModule module,
      javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider,
      javax.inject.Provider<okhttp3.OkHttpClient.Builder> certificateProvider,
      javax.inject.Provider<LanguageInterceptor> interceptorProvider,
      javax.inject.Provider<Resources> resourcesProvider
  ) {
    return new HttpClientBuilderFactory(module, builderProvider, certificateProvider, interceptorProvider, resourcesProvider);
  }

  /**
   * Arguments are forwarded to httpClientBuilder in the same position as its parameters: builder,
   * certificate, interceptor, resources.
   */
  public static HttpClientBuilder provideHttpClientBuilder(HttpModule instance,
      retrofit2.Retrofit.Builder builder, okhttp3.OkHttpClient.Builder certificate, LanguageInterceptor interceptor,
      Resources resources) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.httpClientBuilder(builder, certificate, interceptor, resources));
  }

  /**
   * Java evaluates the four provider calls left to right, so the Retrofit builder resolves before
   * the OkHttp builder, the interceptor and the resources; a throwing provider stops the later
   * ones from running.
   */
  @Override
  public HttpClientBuilder get() {
    return provideHttpClientBuilder(module, builderProvider.get(), certificateProvider.get(), interceptorProvider.get(), resourcesProvider.get());
  }
}
