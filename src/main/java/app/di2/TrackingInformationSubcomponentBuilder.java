package app.di2;

import tracking.TrackingInformationDialogFragment;

/**
 * Subcomponent contract for injecting TrackingInformationDialogFragment; it adds no members of its
 * own.
 */
public interface TrackingInformationSubcomponentBuilder extends zg.b_2<TrackingInformationDialogFragment> {
  interface TrackingInformationSubcomponentBuilderFactory extends zg.b_2.a_2<TrackingInformationDialogFragment> {
  }
}
