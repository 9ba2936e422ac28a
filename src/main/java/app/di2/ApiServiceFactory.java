/*
 * get resolves all five providers and passes them, with the NetworkModule, to provideApiService
 * through the static provide. AppComponent calls provide directly instead, building a Retrofit
 * builder and a new OkHttpClient builder for this service alone and adding an
 * AutoLoginTokenInterceptor, as it does for apiClient but not for publicApi.
 */
package app.di2;

import android.content.res.Resources;

import api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the ApiService from a Retrofit builder, an OkHttpClient builder, two interceptors and
 * Resources.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilder;

  private final Provider<OkHttpClient.Builder> clientBuilder;

  /**
   * In AppComponent this interceptor wraps a lambda that calls authManager.getAccessToken(), so
   * the token is read whenever the interceptor invokes it, not fixed when the service is built.
   */
  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptor;

  private final Provider<LanguageInterceptor> languageInterceptor;

  private final Provider<Resources> resources;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilder,
      Provider<OkHttpClient.Builder> clientBuilder, Provider<AutoLoginTokenInterceptor> autoLoginInterceptor,
      Provider<LanguageInterceptor> languageInterceptor, Provider<Resources> resources) {
    this.module = module;
    this.retrofitBuilder = retrofitBuilder;
    this.clientBuilder = clientBuilder;
    this.autoLoginInterceptor = autoLoginInterceptor;
    this.languageInterceptor = languageInterceptor;
    this.resources = resources;
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilder, Provider<OkHttpClient.Builder> clientBuilder,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptor,
      Provider<LanguageInterceptor> languageInterceptor, Provider<Resources> resources) {
    return new ApiServiceFactory(module, retrofitBuilder, clientBuilder, autoLoginInterceptor, languageInterceptor, resources);
  }

  public static ApiService provide(NetworkModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient.Builder clientBuilder, AutoLoginTokenInterceptor autoLoginInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // checkNotNull throws a NullPointerException if provideApiService returns null, so no null
    // service reaches a caller.
    return Preconditions.checkNotNull(instance.provideApiService(retrofitBuilder, clientBuilder, autoLoginInterceptor, languageInterceptor, resources));
  }

  @Override
  public ApiService get() {
    // Every get resolves each provider again and calls provideApiService again; nothing is cached
    // here.
    return provide(module, retrofitBuilder.get(), clientBuilder.get(), autoLoginInterceptor.get(), languageInterceptor.get(), resources.get());
  }
}
