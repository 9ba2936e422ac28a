package app.injection;

import dagger.internal.Factory;

/**
 * Factory for ProductRepositoryProvider with no dependencies, so a single shared factory instance is enough.
 */
public final class ProductRepositoryProviderFactory implements Factory<ProductRepositoryProvider> {
  @Override
  public ProductRepositoryProvider get() {
    // Builds a new provider on every call; the shared instance from getInstance is only the
    // factory.
    return newInstance();
  }

  /**
   * A holder class keeps the shared factory lazy and thread-safe through JVM class initialisation.
   */
  private static final class SingletonHolder {
    private static final ProductRepositoryProviderFactory INSTANCE = new ProductRepositoryProviderFactory();
  }

  /**
   * Always the same factory, created on first call.
   */
  public static ProductRepositoryProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * A new ProductRepositoryProvider per call; only the factory is shared.
   */
  public static ProductRepositoryProvider newInstance() {
    return new ProductRepositoryProvider();
  }
}
