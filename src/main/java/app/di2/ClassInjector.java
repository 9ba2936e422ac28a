package app.di2;

import dashboard.ClassDataSource;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ClassDataSource}.
 */
public interface ClassInjector extends AndroidInjector<ClassDataSource> {

    /**
     * Factory for {@link ClassInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ClassDataSource> {
    }
}
