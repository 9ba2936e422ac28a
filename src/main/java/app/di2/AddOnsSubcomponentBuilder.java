package app.di2;

import addons.AddOnsFragment;

/**
 * Subcomponent contract for injecting AddOnsFragment; it adds no members of its own.
 */
public interface AddOnsSubcomponentBuilder extends zg.b_2<AddOnsFragment> {
  interface AddOnsSubcomponentBuilderFactory extends zg.b_2.a_2<AddOnsFragment> {
  }
}
