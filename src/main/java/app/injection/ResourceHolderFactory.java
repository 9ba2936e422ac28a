/*
 * Builds ResourceHolder instances for the injection graph: create wraps a Resources provider in a
 * new factory, and each get reads that provider once and passes the value to newInstance, so every
 * call yields a new holder.
 */
package app.injection;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceHolderFactory implements Factory<ResourceHolder> {
  private final Provider<Resources> resourcesProvider;

  public ResourceHolderFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceHolderFactory create(Provider<Resources> resourcesProvider) {
    return new ResourceHolderFactory(resourcesProvider);
  }

  public static ResourceHolder newInstance(Resources resources) {
    return new ResourceHolder(resources);
  }

  @Override
  public ResourceHolder get() {
    return newInstance(resourcesProvider.get());
  }
}
