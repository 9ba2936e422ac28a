/*
 * Declares an AndroidInjector for ReserveDetailFragment and a Builder factory that creates one
 * from a fragment instance.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveDetailFragment;
import dagger.android.AndroidInjector;

public interface ReserveDetailFragmentInjector extends AndroidInjector<ReserveDetailFragment> {
  interface Builder extends AndroidInjector.Factory<ReserveDetailFragment> {}
}
