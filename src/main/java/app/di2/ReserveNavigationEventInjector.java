/*
 * Declares an AndroidInjector for ReserveNavigationEvent and a Builder factory that creates one
 * from a given instance.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveNavigationEvent;
import dagger.android.AndroidInjector;

public interface ReserveNavigationEventInjector extends AndroidInjector<ReserveNavigationEvent> {
  interface Builder extends AndroidInjector.Factory<ReserveNavigationEvent> {}
}
