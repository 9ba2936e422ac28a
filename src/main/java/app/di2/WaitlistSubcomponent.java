/*
 * Dagger Android injector for ReserveFragment, created for each fragment instance by the nested
 * Factory.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFragment;
import dagger.android.AndroidInjector;

public interface WaitlistSubcomponent extends AndroidInjector<ReserveFragment> {
  interface Factory extends AndroidInjector.Factory<ReserveFragment> {
  }
}
