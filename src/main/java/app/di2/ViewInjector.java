package app.di2;

import agreement.AgreementArgs;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link AgreementArgs}.
 */
public interface ViewInjector extends AndroidInjector<AgreementArgs> {

    /**
     * Factory for {@link ViewInjector}.
     */
    interface Factory extends AndroidInjector.Factory<AgreementArgs> {
    }

}
