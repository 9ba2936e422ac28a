/*
 * Declares an AddOnsFragment injector plus a nested factory that creates one per fragment.
 */
package app.di2;

import addons.AddOnsFragment;

public interface AddOnsSubcomponentBuilder extends dagger.android.AndroidInjector<AddOnsFragment> {
  interface AddOnsSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<AddOnsFragment> {
  }
}
