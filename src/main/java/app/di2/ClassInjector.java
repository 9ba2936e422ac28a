package app.di2;

import dashboard.ClassDataSource;
import zg.b_2;

/**
 * Injector for {@link ClassDataSource}.
 */
public interface ClassInjector extends b_2<ClassDataSource> {

    /**
     * Factory for {@link ClassInjector}.
     */
    interface Factory extends b_2.a_2<ClassDataSource> {
    }
}
