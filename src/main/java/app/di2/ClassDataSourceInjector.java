package app.di2;

import dashboard.ClassDataSource;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ClassDataSource}.
 */
public interface ClassDataSourceInjector extends AndroidInjector<ClassDataSource> {

    /**
     * Factory for {@link ClassDataSourceInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ClassDataSource> {
    }
}
