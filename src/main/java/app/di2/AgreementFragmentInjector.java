/*
 * Lets AgreementFragment get its members through AndroidInjector, with a Factory that builds the
 * injector.
 */
package app.di2;

import app.agreement.AgreementFragment;
import dagger.android.AndroidInjector;

public interface AgreementFragmentInjector extends AndroidInjector<AgreementFragment> {
  interface Factory extends AndroidInjector.Factory<AgreementFragment> {}
}
