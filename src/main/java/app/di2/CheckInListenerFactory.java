/*
 * Produces a CheckInListener by handing the CheckInCallbacks from the provider to
 * ViewModelModule.checkInListener. Every get() asks the provider again and calls the module again,
 * so no listener is cached here.
 */
package app.di2;

import app.reserve.CheckInListener;
import app.reserve.CheckInCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInListenerFactory implements Factory<CheckInListener> {
  private final ViewModelModule module;

  private final Provider<CheckInCallbacks> provider;

  public CheckInListenerFactory(ViewModelModule module, Provider<CheckInCallbacks> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CheckInListenerFactory create(ViewModelModule module,
      Provider<CheckInCallbacks> provider) {
    return new CheckInListenerFactory(module, provider);
  }

  public static CheckInListener provideCheckInListener(ViewModelModule instance,
      CheckInCallbacks callbacks) {
    // A null from checkInListener becomes a NullPointerException rather than a null listener.
    return Preconditions.checkNotNullFromProvides(instance.checkInListener(callbacks));
  }

  @Override
  public CheckInListener get() {
    return provideCheckInListener(module, provider.get());
  }
}
