/*
 * Declares a ReserveScreenFragment injector plus a nested factory that creates one per fragment
 * instance.
 */
package app.di2;

import app.inject.ReserveScreenFragment;

public interface ReserveScreenSubcomponentBuilder extends dagger.android.AndroidInjector<ReserveScreenFragment> {
  interface ReserveScreenSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<ReserveScreenFragment> {
  }
}
