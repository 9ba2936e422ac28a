package app.di2;

import dashboard.ItemDataSource;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ItemDataSource}.
 */
public interface ItemDataSourceInjector extends AndroidInjector<ItemDataSource> {

    /**
     * Factory for {@link ItemDataSourceInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ItemDataSource> {
    }
}
