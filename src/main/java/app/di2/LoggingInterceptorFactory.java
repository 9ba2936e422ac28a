/*
 * Provides the LoggingInterceptor that NetworkModule builds with no inputs, so the factory holds
 * only the module.
 */
package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;

public final class LoggingInterceptorFactory implements dagger.internal.Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /**
   * With no dependencies, every call simply reruns the module method, and a null result throws
   * NullPointerException.
   */
  public static LoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.loggingInterceptor());
  }

  @Override
  public LoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }
}
