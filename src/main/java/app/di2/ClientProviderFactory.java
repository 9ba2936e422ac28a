/*
 * Supplies the ClientProvider built by AppModule.clientProvider, which takes no inputs, so the
 * factory needs only the module.
 */
package app.di2;

import client.ClientProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<ClientProvider> {
  private final AppModule module;

  public ClientProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ClientProviderFactory create(AppModule module) {
    return new ClientProviderFactory(module);
  }

  public static ClientProvider provideClient(AppModule instance) {
    // A null from clientProvider throws a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.clientProvider());
  }

  @Override
  public ClientProvider get() {
    return provideClient(module);
  }
}
