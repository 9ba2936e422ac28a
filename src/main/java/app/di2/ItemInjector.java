package app.di2;

import dashboard.ItemDataSource;
import zg.b_2;

/**
 * Injector for {@link ItemDataSource}.
 */
public interface ItemInjector extends b_2<ItemDataSource> {

    /**
     * Factory for {@link ItemInjector}.
     */
    interface Factory extends b_2.a_2<ItemDataSource> {
    }
}
