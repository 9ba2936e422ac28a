package app.di2;

import app.inject.ContentScreen;
import app.inject.ContentWrapper;

/**
 * Factory for ContentWrapper, built by the content module from a ContentScreen.
 */
public final class ContentWrapperFactory implements bh.e_2<ContentWrapper> {
  private final ContentModule module;

  private final kh.a_2<ContentScreen> provider;

  public ContentWrapperFactory(ContentModule module, kh.a_2<ContentScreen> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentWrapperFactory create(ContentModule module,
      kh.a_2<ContentScreen> provider) {
    return new ContentWrapperFactory(module, provider);
  }

  public static ContentWrapper provideContentWrapper(ContentModule instance,
      ContentScreen wrapper) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.contentWrapper(wrapper));
  }

  @Override
  public ContentWrapper get() {
    // The provider is read again on every call.
    return provideContentWrapper(module, provider.get());
  }
}
