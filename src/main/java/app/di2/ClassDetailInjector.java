package app.di2;

import app.reserve.ClassDetailsFragment;
import zg.AndroidInjector;

/**
 * Member-injection hook for ClassDetailFragment.
 */
public interface ClassDetailInjector extends AndroidInjector<ClassDetailsFragment> {
  interface Factory extends AndroidInjector.Factory<ClassDetailsFragment> {}
}
