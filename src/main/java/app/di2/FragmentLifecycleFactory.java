package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives a Lifecycle from the supplied Fragment through FragmentLifecycleModule.
 */
public final class FragmentLifecycleFactory implements Factory<Lifecycle> {
  private final FragmentLifecycleModule module;

  /**
   * Supplies the Fragment whose lifecycle is read at get() time, not when the factory is built.
   */
  private final Provider<Fragment> fragment;

  public FragmentLifecycleFactory(FragmentLifecycleModule module, Provider<Fragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycleOwner(module, fragment.get());
  }

  public static FragmentLifecycleFactory create(FragmentLifecycleModule module,
      Provider<Fragment> fragment) {
    return new FragmentLifecycleFactory(module, fragment);
  }

  /**
   * Static form for callers that already hold the Fragment; it applies the same null check as
   * get().
   */
  public static Lifecycle provideLifecycleOwner(FragmentLifecycleModule instance,
      Fragment fragment) {
    // The fragment's lifecycle comes from the module and is checked by checkNotNullFromProvides before
    // relays and binders consume it.
    return Preconditions.checkNotNullFromProvides(instance.fragmentLifecycle(fragment));
  }
}
