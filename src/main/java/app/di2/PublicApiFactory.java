/*
 * Builds a PublicApi through ApiModule.publicApi from a Retrofit builder, an OkHttp client
 * builder, a LanguageInterceptor and Resources. Its inputs match ApiClientFactory's except that no
 * AutoLoginTokenInterceptor is passed. get() pulls all four providers on each call, so no
 * PublicApi is cached here.
 */
package app.di2;

import android.content.res.Resources;
import com.caldano.gritty.api.LanguageInterceptor;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PublicApi;
import okhttp3.OkHttpClient;

public final class PublicApiFactory implements Factory<PublicApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public PublicApiFactory(ApiModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static PublicApi providePublicApi(ApiModule instance, Retrofit.Builder builder,
      OkHttpClient.Builder client, LanguageInterceptor languageInterceptor, Resources resources) {
    // checkNotNullFromProvides converts a null from publicApi into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.publicApi(builder, client, languageInterceptor, resources));
  }

  public static PublicApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new PublicApiFactory(module, builderProvider, clientBuilderProvider, languageInterceptorProvider, resourcesProvider);
  }

  @Override
  public PublicApi get() {
    // Providers are read left to right: builder, client builder, language interceptor, then
    // resources.
    return providePublicApi(module, builderProvider.get(), clientBuilderProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
