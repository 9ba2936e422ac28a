package app.di2;

import agreement.AgreementArgs;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link AgreementArgs}.
 */
public interface AgreementArgsInjector extends AndroidInjector<AgreementArgs> {

    /**
     * Factory for {@link AgreementArgsInjector}.
     */
    interface Factory extends AndroidInjector.Factory<AgreementArgs> {
    }

}
