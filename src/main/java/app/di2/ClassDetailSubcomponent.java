/*
 * Dagger Android injector for ClassDetailsFragment, created for each fragment instance by the
 * nested Factory.
 */
package app.di2;

import app.reserve.ClassDetailsFragment;
import dagger.android.AndroidInjector;

public interface ClassDetailSubcomponent extends AndroidInjector<ClassDetailsFragment> {
  interface Factory extends AndroidInjector.Factory<ClassDetailsFragment> {
  }
}
