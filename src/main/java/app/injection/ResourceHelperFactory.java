/*
 * Builds ResourceHelper instances for the injection graph: create wraps a Resources provider and a
 * DialogHelper provider in a new factory, and newInstance passes one of each to the helper's
 * constructor.
 */
package app.injection;

import android.content.res.Resources;
import dagger.internal.Factory;
import dialog.DialogHelper;
import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory<ResourceHelper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogHelper> helperProvider;

  public ResourceHelperFactory(Provider<Resources> resourcesProvider,
      Provider<DialogHelper> helperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
  }

  public static ResourceHelperFactory create(Provider<Resources> resourcesProvider,
      Provider<DialogHelper> helperProvider) {
    return new ResourceHelperFactory(resourcesProvider, helperProvider);
  }

  public static ResourceHelper newInstance(Resources resources, DialogHelper helper) {
    return new ResourceHelper(resources, helper);
  }

  @Override
  public ResourceHelper get() {
    // Both providers are read on every call, so each get returns a new helper built from whatever
    // values they supply at that moment.
    return newInstance(resourcesProvider.get(), helperProvider.get());
  }
}
