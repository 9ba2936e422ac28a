/*
 * Lets ClassesCompletedActivity get its members through AndroidInjector, with a Factory that
 * builds the injector.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import dagger.android.AndroidInjector;

public interface ClassesCompletedActivityInjector extends AndroidInjector<ClassesCompletedActivity> {
  interface Factory extends AndroidInjector.Factory<ClassesCompletedActivity> {}
}
