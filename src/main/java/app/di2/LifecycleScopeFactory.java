package app.di2;

import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds a p0_2 coroutine scope tied to the Fragment read from fragmentProvider.
 */
public final class LifecycleScopeFactory implements e_2<p0_2> {
  private final FragmentLifecycleModule module;

  private final a_2<Fragment> fragmentProvider;

  public LifecycleScopeFactory(FragmentLifecycleModule module,
      a_2<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public p0_2 get() {
    // The Fragment is read on every call, so the scope follows whichever Fragment the provider
    // returns.
    return provide(module, fragmentProvider.get());
  }

  public static LifecycleScopeFactory create(FragmentLifecycleModule module,
      a_2<Fragment> fragmentProvider) {
    return new LifecycleScopeFactory(module, fragmentProvider);
  }

  public static p0_2 provide(FragmentLifecycleModule instance, Fragment fragment) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.fragmentCoroutineScope(fragment));
  }
}
