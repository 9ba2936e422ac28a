package app.di2;

import tracking.TrackingLoaderFragment;

/**
 * Subcomponent contract for injecting TrackingLoaderFragment; it adds no members of its own.
 */
public interface TrackingLoaderSubcomponentBuilder extends zg.b_2<TrackingLoaderFragment> {
  interface TrackingLoaderSubcomponentBuilderFactory extends zg.b_2.a_2<TrackingLoaderFragment> {
  }
}
