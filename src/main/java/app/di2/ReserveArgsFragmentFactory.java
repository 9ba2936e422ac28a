/*
 * Dagger factory that turns a ReserveArgs into the Fragment that ReserveModule.provideFragment
 * returns. get() fetches the argument from its provider on every call and passes it, with the
 * stored module, to the static provide.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveArgs;
import javax.inject.Provider;

public final class ReserveArgsFragmentFactory implements Factory<Fragment> {
  private final ReserveModule module;

  private final Provider<ReserveArgs> argProvider;

  public ReserveArgsFragmentFactory(ReserveModule module, Provider<ReserveArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    return provide(module, argProvider.get());
  }

  public static ReserveArgsFragmentFactory create(ReserveModule module,
      Provider<ReserveArgs> argProvider) {
    return new ReserveArgsFragmentFactory(module, argProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException instead, so
   * get() never returns null.
   */
  public static Fragment provide(ReserveModule instance, ReserveArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
