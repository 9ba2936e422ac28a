package app.ui.common;

import dagger.internal.Factory;

/**
 * Single shared factory instance; every get() still returns a new BottomSheetExpander.
 */
public final class StateSingletonFactory implements Factory<BottomSheetExpander> {
  public static StateSingletonFactory getInstance() {
    return StateSingletonHolder.INSTANCE;}
  public static BottomSheetExpander newInstance() {
    return new BottomSheetExpander();
  }

  @Override
  public BottomSheetExpander get() {
    return newInstance();
  }

  /**
   * Holder class defers creating INSTANCE until getInstance() is first called.
   */
  private static final class StateSingletonHolder {
    private static final StateSingletonFactory INSTANCE = new StateSingletonFactory();
  }
}
