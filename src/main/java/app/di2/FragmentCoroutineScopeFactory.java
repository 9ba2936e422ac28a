/*
 * Hands Dagger a CoroutineScope made by FragmentLifecycleModule.fragmentCoroutineScope from the
 * Fragment that fragmentProvider yields. get() fetches the Fragment and calls the module again on
 * each request, so this factory holds no scope of its own.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a coroutine scope tied to the Fragment read from fragmentProvider.
 */
public final class FragmentCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final FragmentLifecycleModule module;

  /**
   * This provider is read only inside get(), so a Fragment must be obtainable from it whenever a
   * scope is requested, not when the factory is created.
   */
  private final Provider<Fragment> fragmentProvider;

  public FragmentCoroutineScopeFactory(FragmentLifecycleModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CoroutineScope get() {
    return provide(module, fragmentProvider.get());
  }

  public static FragmentCoroutineScopeFactory create(FragmentLifecycleModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentCoroutineScopeFactory(module, fragmentProvider);
  }

  public static CoroutineScope provide(FragmentLifecycleModule instance, Fragment fragment) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.fragmentCoroutineScope(fragment));
  }
}
