package app.di2;

import agreement.AgreementArgs;
import zg.b_2;

/**
 * Injector for {@link AgreementArgs}.
 */
public interface ViewInjector extends b_2<AgreementArgs> {

    /**
     * Factory for {@link ViewInjector}.
     */
    interface Factory extends b_2.a_2<AgreementArgs> {
    }

}
