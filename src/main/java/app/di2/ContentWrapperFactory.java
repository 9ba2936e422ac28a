/*
 * Provides a ContentWrapper built by ContentModule.contentWrapper from a ContentScreen, and checks
 * the module's answer for null before handing it out.
 */
package app.di2;

import app.inject.ContentScreen;
import app.inject.ContentWrapper;

public final class ContentWrapperFactory implements dagger.internal.Factory<ContentWrapper> {
  private final ContentModule module;

  private final javax.inject.Provider<ContentScreen> provider;

  public ContentWrapperFactory(ContentModule module, javax.inject.Provider<ContentScreen> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentWrapperFactory create(ContentModule module,
      javax.inject.Provider<ContentScreen> provider) {
    return new ContentWrapperFactory(module, provider);
  }

  /**
   * Static so a component can call the provision directly with an already resolved ContentScreen,
   * skipping the Provider indirection.
   */
  public static ContentWrapper provideContentWrapper(ContentModule instance,
      ContentScreen wrapper) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.contentWrapper(wrapper));
  }

  /**
   * Resolution order is fixed: the screen provider runs first, then the module call.
   */
  @Override
  public ContentWrapper get() {
    return provideContentWrapper(module, provider.get());
  }
}
