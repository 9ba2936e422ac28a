package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.ContentScreen;

/**
 * Factory for a Fragment built by the content module from a ContentScreen.
 */
public final class ContentFragmentFactory implements bh.e_2<Fragment> {
  private final ContentModule module;

  private final kh.a_2<ContentScreen> provider;

  public ContentFragmentFactory(ContentModule module, kh.a_2<ContentScreen> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentFragmentFactory create(ContentModule module,
      kh.a_2<ContentScreen> provider) {
    return new ContentFragmentFactory(module, provider);
  }

  public static Fragment provideContentFragment(ContentModule instance, ContentScreen screen) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.contentFragment(screen));
  }

  @Override
  public Fragment get() {
    // The screen provider is read on every get(), so each call may produce a new instance.
    return provideContentFragment(module, provider.get());
  }
}
