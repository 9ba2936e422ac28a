package app.di2;

import app.injection.ReserveFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for ReserveFragment, registered under the Waitlist name.
 */
public interface WaitlistSubcomponent extends AndroidInjector<ReserveFragment> {
  interface Factory extends AndroidInjector.Factory<ReserveFragment> {
  }
}
