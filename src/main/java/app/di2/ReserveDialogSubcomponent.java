/*
 * Dagger Android injector for ReserveDialog, created for each dialog instance by the nested
 * Factory.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveDialog;
import dagger.android.AndroidInjector;

public interface ReserveDialogSubcomponent extends AndroidInjector<ReserveDialog> {
  interface Factory extends AndroidInjector.Factory<ReserveDialog> {
  }
}
