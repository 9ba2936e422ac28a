/*
 * Injector for ReserveFragment instances, built by the nested Builder from a given fragment.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFragment;
import dagger.android.AndroidInjector;

public interface ReserveFragmentSubcomponent extends AndroidInjector<ReserveFragment> {

    public interface Builder extends AndroidInjector.Factory<ReserveFragment> {
    }
}
