package app.di2;

import app.inject.ReserveScreenFragment;

/**
 * Subcomponent contract for injecting ReserveScreenFragment; it adds no members of its own.
 */
public interface ReserveScreenSubcomponentBuilder extends zg.b_2<ReserveScreenFragment> {
  interface ReserveScreenSubcomponentBuilderFactory extends zg.b_2.a_2<ReserveScreenFragment> {
  }
}
