package app.di2;

import app.reserve.ReservationFragment;

/**
 * Subcomponent contract for injecting ReservationFragment; it adds no members of its own.
 */
public interface ReservationSubcomponentBuilder extends zg.b_2<ReservationFragment> {
  interface ReservationSubcomponentBuilderFactory extends zg.b_2.a_2<ReservationFragment> {
  }
}
