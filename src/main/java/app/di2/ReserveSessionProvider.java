package app.di2;

import app.inject.SessionFragment;
import app.inject.SessionStateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Adapts a SessionFragment into a SessionStateCallback through AboutModule.
 */
public final class ReserveSessionProvider implements Factory<SessionStateCallback> {
  private final AboutModule module;

  private final Provider<SessionFragment> sourceProvider;

  public ReserveSessionProvider(AboutModule module, Provider<SessionFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SessionStateCallback get() {
    // The fragment is resolved on each call, so the callback is tied to whichever fragment the
    // binding yields.
    return provideSession(module, sourceProvider.get());
  }

  public static ReserveSessionProvider create(AboutModule module,
      Provider<SessionFragment> sourceProvider) {
    return new ReserveSessionProvider(module, sourceProvider);
  }

  public static SessionStateCallback provideSession(AboutModule instance,
      SessionFragment source) {
    // A null callback from the module is rejected.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(source));
  }
}
