package app.di2;

import app.agreement.AgreementFragment;
import dagger.android.AndroidInjector;

/**
 * Member-injection hook for AgreementFragment.
 */
public interface ClassesCompletedInjector extends AndroidInjector<AgreementFragment> {
  interface Factory extends AndroidInjector.Factory<AgreementFragment> {}
}
