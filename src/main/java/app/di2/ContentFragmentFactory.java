/*
 * Turns the ContentScreen from the provider into a Fragment through ContentModule.contentFragment,
 * rejecting a null result. ContentWrapperFactory reads the same ContentScreen provider type, so
 * both bindings start from a ContentScreen.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.ContentScreen;

public final class ContentFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final ContentModule module;

  private final javax.inject.Provider<ContentScreen> provider;

  public ContentFragmentFactory(ContentModule module, javax.inject.Provider<ContentScreen> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentFragmentFactory create(ContentModule module,
      javax.inject.Provider<ContentScreen> provider) {
    return new ContentFragmentFactory(module, provider);
  }

  public static Fragment provideContentFragment(ContentModule instance, ContentScreen screen) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.contentFragment(screen));
  }

  /**
   * Each call resolves the screen anew and runs the module method again; no result is kept.
   */
  @Override
  public Fragment get() {
    return provideContentFragment(module, provider.get());
  }
}
