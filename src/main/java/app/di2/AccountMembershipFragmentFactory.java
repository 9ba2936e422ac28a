/*
 * Supplies a Fragment by drawing an AccountMembershipDetailFragment from sourceProvider on each
 * get and passing it to the module's provideFragment; the static provideFragment does the same for
 * callers that already hold both values, and create is an alternative to the constructor.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.AccountMembershipDetailFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides an AccountMembershipDetailFragment as a Fragment through AccountMembershipModule.
 */
public final class AccountMembershipFragmentFactory implements Factory<Fragment> {
  private final AccountMembershipModule module;

  private final Provider<AccountMembershipDetailFragment> sourceProvider;

  public AccountMembershipFragmentFactory(AccountMembershipModule module,
      Provider<AccountMembershipDetailFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, sourceProvider.get());
  }

  public static AccountMembershipFragmentFactory create(AccountMembershipModule module,
      Provider<AccountMembershipDetailFragment> sourceProvider) {
    return new AccountMembershipFragmentFactory(module, sourceProvider);
  }

  public static Fragment provideFragment(AccountMembershipModule instance, AccountMembershipDetailFragment source) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(source));
  }
}
