package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.m_2;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;

/**
 * Derives an m_2 from the supplied Fragment through FragmentLifecycleModule.
 */
public final class LifecycleOwnerFactory implements Factory<m_2> {
  private final FragmentLifecycleModule module;

  private final Provider<Fragment> fragment;

  public LifecycleOwnerFactory(FragmentLifecycleModule module, Provider<Fragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  @Override
  public m_2 get() {
    return provideLifecycleOwner(module, fragment.get());
  }

  public static LifecycleOwnerFactory create(FragmentLifecycleModule module,
      Provider<Fragment> fragment) {
    return new LifecycleOwnerFactory(module, fragment);
  }

  public static m_2 provideLifecycleOwner(FragmentLifecycleModule instance,
      Fragment fragment) {
    // The fragment's lifecycle comes from the module and is checked by Preconditions.e before
    // relays and binders consume it.
    return Preconditions.e(instance.fragmentLifecycle(fragment));
  }
}
