package app.di2;

import dashboard.ItemDataSource;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ItemDataSource}.
 */
public interface ItemInjector extends AndroidInjector<ItemDataSource> {

    /**
     * Factory for {@link ItemInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ItemDataSource> {
    }
}
