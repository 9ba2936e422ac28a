/*
 * Supplies a Retrofit.Builder from NetworkModule.provideRetrofitBuilder, feeding it the Gson
 * resolved from gsonProvider; get fetches that Gson and calls the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies a Retrofit.Builder configured with the Gson from its provider.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public RetrofitBuilderFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new RetrofitBuilderFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provide(NetworkModule instance, Gson gson) {
    // checkNotNull throws NullPointerException if the module returns a null builder.
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(gson));
  }

  @Override
  public Retrofit.Builder get() {
    // The provider is resolved on every get, so each call passes whatever Gson it yields at that
    // moment.
    return provide(module, gsonProvider.get());
  }
}
