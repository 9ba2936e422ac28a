/*
 * Adapts a ClassListFragment into a ClassListView via ClassListModule.provideClassListView. get()
 * resolves the fragment from the provider, then passes it with the module to the static
 * provideSettings, which can also be called directly.
 */
package app.di2;

import app.reserve.ClassListFragment;
import app.reserve.ClassListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a ClassListView from a ClassListFragment.
 */
public final class ClassListViewFactory implements Factory<ClassListView> {
  private final ClassListModule module;

  /**
   * The fragment is looked up at each get(), not when the factory is built.
   */
  private final Provider<ClassListFragment> source;

  public ClassListViewFactory(ClassListModule module, Provider<ClassListFragment> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public ClassListView get() {
    return provideSettings(module, source.get());
  }

  public static ClassListViewFactory create(ClassListModule module,
      Provider<ClassListFragment> source) {
    return new ClassListViewFactory(module, source);
  }

  public static ClassListView provideSettings(ClassListModule instance, ClassListFragment source) {
    // The view from provideClassListView is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideClassListView(source));
  }
}
