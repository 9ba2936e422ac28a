/*
 * Creates a Session by passing a SessionConfig from the provider to SessionModule.session. Nothing
 * is kept between calls: each get() re-reads the config and calls session again.
 */
package app.di2;

import app.inject.Session;
import app.inject.SessionConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
  private final SessionModule module;

  private final Provider<SessionConfig> provider;

  public SessionFactory(SessionModule module, Provider<SessionConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Session provideSession(SessionModule instance, SessionConfig config) {
    // checkNotNullFromProvides throws a NullPointerException if session returns null.
    return Preconditions.checkNotNullFromProvides(instance.session(config));
  }

  public static SessionFactory create(SessionModule module,
      Provider<SessionConfig> provider) {
    return new SessionFactory(module, provider);
  }

  @Override
  public Session get() {
    return provideSession(module, provider.get());
  }
}
