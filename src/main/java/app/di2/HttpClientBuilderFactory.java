package app.di2;

import android.content.res.Resources;
import com.caldano.gritty.api.LanguageInterceptor;
import network.HttpClientBuilder;

/**
 * Factory for HttpClientBuilder. It takes four dependencies, and their order must match the module
 * method.
 */
public final class HttpClientBuilderFactory implements bh.e_2<HttpClientBuilder> {
  private final HttpModule module;

  private final kh.a_2<tl.u_2.b_2> builderProvider;

  private final kh.a_2<okhttp3.a_2.a_3> certificateProvider;

  private final kh.a_2<LanguageInterceptor> interceptorProvider;

  private final kh.a_2<Resources> resourcesProvider;

  public HttpClientBuilderFactory(
      HttpModule module,
      kh.a_2<tl.u_2.b_2> builderProvider,
      kh.a_2<okhttp3.a_2.a_3> certificateProvider,
      kh.a_2<LanguageInterceptor> interceptorProvider,
      kh.a_2<Resources> resourcesProvider
  ) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.certificateProvider = certificateProvider;
    this.interceptorProvider = interceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static HttpClientBuilderFactory create(
      HttpModule module,
      kh.a_2<tl.u_2.b_2> builderProvider,
      kh.a_2<okhttp3.a_2.a_3> certificateProvider,
      kh.a_2<LanguageInterceptor> interceptorProvider,
      kh.a_2<Resources> resourcesProvider
  ) {
    return new HttpClientBuilderFactory(module, builderProvider, certificateProvider, interceptorProvider, resourcesProvider);
  }

  /**
   * Parameter order is builder, certificate, interceptor, resources. Swapping any of them changes
   * what the module receives.
   */
  public static HttpClientBuilder provideHttpClientBuilder(HttpModule instance,
      tl.u_2.b_2 builder, okhttp3.a_2.a_3 certificate, LanguageInterceptor interceptor,
      Resources resources) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.httpClientBuilder(builder, certificate, interceptor, resources));
  }

  @Override
  public HttpClientBuilder get() {
    // All four providers are read on every call, in the same order as the parameters of
    // provideHttpClientBuilder.
    return provideHttpClientBuilder(module, builderProvider.get(), certificateProvider.get(), interceptorProvider.get(), resourcesProvider.get());
  }
}
