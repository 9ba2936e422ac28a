package app.di2;

import app.inject.ClassDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Member-injection hook for ClassDetailFragment.
 */
public interface ClassDetailInjector extends AndroidInjector<ClassDetailFragment> {
  interface Factory extends AndroidInjector.Factory<ClassDetailFragment> {}
}
