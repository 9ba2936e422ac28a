/*
 * Turns a ClassListFragment from the provider into a plain Fragment binding by calling
 * ClassListFragmentModule.fragment. Each get() repeats both steps, and checkNotNullFromProvides
 * makes a null result throw a NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.ClassListFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a Fragment that ClassListFragmentModule builds from a ClassListFragment.
 */
public final class ClassListFragmentFactory implements Factory<Fragment> {
  private final ClassListFragmentModule module;

  private final Provider<ClassListFragment> provider;

  public ClassListFragmentFactory(ClassListFragmentModule module,
      Provider<ClassListFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Fragment provideFragment(ClassListFragmentModule instance,
      ClassListFragment classListFragment) {
    // Callers can use provideFragment directly with a ready ClassListFragment and skip the
    // provider; get() is the provider-backed path.
    return Preconditions.checkNotNullFromProvides(instance.fragment(classListFragment));
  }

  public static ClassListFragmentFactory create(ClassListFragmentModule module,
      Provider<ClassListFragment> provider) {
    return new ClassListFragmentFactory(module, provider);
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }
}
