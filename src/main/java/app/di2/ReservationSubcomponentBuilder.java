/*
 * Declares a ReservationFragment injector and a nested factory that creates one per fragment
 * instance.
 */
package app.di2;

import app.reserve.ReservationFragment;

public interface ReservationSubcomponentBuilder extends dagger.android.AndroidInjector<ReservationFragment> {
  interface ReservationSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<ReservationFragment> {
  }
}
