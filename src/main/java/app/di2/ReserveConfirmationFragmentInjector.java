/*
 * Declares an AndroidInjector for ReserveConfirmationFragment and a Builder factory that creates
 * one from a given fragment instance.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.android.AndroidInjector;

public interface ReserveConfirmationFragmentInjector extends AndroidInjector<ReserveConfirmationFragment> {
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationFragment> {}
}
