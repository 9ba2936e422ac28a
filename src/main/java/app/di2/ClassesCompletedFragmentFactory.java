/*
 * Turns a ClassesCompletedFragment into a generic Fragment binding. get() pulls the fragment from
 * viewModelProvider and calls the static provideFragment, which hands it to
 * ClassesCompletedModule.provideFragment and throws if the result is null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.ClassesCompletedFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a Fragment from a ClassesCompletedFragment through ClassesCompletedModule. ClassesCompletedViewModelFactory
 * also builds from that module, so changes to it affect both.
 */
public final class ClassesCompletedFragmentFactory implements Factory<Fragment> {
  private final ClassesCompletedModule module;

  /**
   * Supplies the ClassesCompletedFragment that becomes the viewModel argument of provideFragment.
   */
  private final Provider<ClassesCompletedFragment> viewModelProvider;

  /**
   * Stores both references only; no fragment is requested until get() runs.
   */
  public ClassesCompletedFragmentFactory(ClassesCompletedModule module,
      Provider<ClassesCompletedFragment> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, viewModelProvider.get());
  }

  public static ClassesCompletedFragmentFactory create(ClassesCompletedModule module,
      Provider<ClassesCompletedFragment> viewModelProvider) {
    return new ClassesCompletedFragmentFactory(module, viewModelProvider);
  }

  public static Fragment provideFragment(ClassesCompletedModule instance,
      ClassesCompletedFragment viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(viewModel));
  }
}
