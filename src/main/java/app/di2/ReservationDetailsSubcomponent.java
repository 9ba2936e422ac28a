/*
 * Injector for ReservationDetailsFragment instances; its Builder creates the injector for one
 * given fragment.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import dagger.android.AndroidInjector;

public interface ReservationDetailsSubcomponent extends AndroidInjector<ReservationDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<ReservationDetailsFragment> {
    }
}
