/*
 * Supplies a Fragment to Dagger by passing BookingArgs from argProvider into
 * BookingModule.provideFragment. get() reads the argument and calls the module again on every
 * call, and this class keeps no Fragment between calls.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.BookingArgs;
import javax.inject.Provider;

public final class BookingArgsFragmentFactory implements Factory<Fragment> {
  private final BookingModule module;

  private final Provider<BookingArgs> argProvider;

  public BookingArgsFragmentFactory(BookingModule module, Provider<BookingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // argProvider is read here rather than in the constructor, so the argument is fetched when a
    // Fragment is requested, not when the factory is built.
    return provide(module, argProvider.get());
  }

  public static BookingArgsFragmentFactory create(BookingModule module,
      Provider<BookingArgs> argProvider) {
    return new BookingArgsFragmentFactory(module, argProvider);
  }

  public static Fragment provide(BookingModule instance, BookingArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
