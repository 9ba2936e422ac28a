/*
 * Builds the ApiClient by passing five inputs to ApiModule.apiClient: a Retrofit builder, an
 * OkHttp client builder, an AutoLoginTokenInterceptor, a LanguageInterceptor and Resources. Each
 * get() call pulls a fresh value from all five providers and calls the module again, so nothing is
 * cached here; any reuse depends on how the providers are bound. The static provideApiClient lets
 * callers pass ready instances and skip the providers. create is a plain alternative to the
 * constructor.
 */
package app.di2;

import android.content.res.Resources;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.ApiClient;
import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Factory<ApiClient> {
  /**
   * Module whose apiClient method does the actual construction; it is held for the factory's whole
   * lifetime.
   */
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Supplies the interceptor that sets this factory's inputs apart from PublicApiFactory's, which
   * otherwise match.
   */
  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiClientFactory(ApiModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ApiClient provideApiClient(ApiModule instance, Retrofit.Builder builder,
      OkHttpClient.Builder client, AutoLoginTokenInterceptor interceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // checkNotNullFromProvides throws a NullPointerException if apiClient returns null, so a
    // returned ApiClient is never null.
    return Preconditions.checkNotNullFromProvides(instance.apiClient(builder, client, interceptor, languageInterceptor, resources));
  }

  public static ApiClientFactory create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new ApiClientFactory(module, builderProvider, clientBuilderProvider, autoLoginInterceptorProvider, languageInterceptorProvider, resourcesProvider);
  }

  @Override
  public ApiClient get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: builder,
    // client builder, auto-login interceptor, language interceptor, then resources.
    return provideApiClient(module, builderProvider.get(), clientBuilderProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
