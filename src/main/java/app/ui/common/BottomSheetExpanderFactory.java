/*
 * Supplies BottomSheetExpander objects that take no arguments. The holder class creates one shared
 * factory the first time getInstance() runs, and every get() returns a new expander.
 */
package app.ui.common;

import dagger.internal.Factory;

public final class BottomSheetExpanderFactory implements Factory<BottomSheetExpander> {
  public static BottomSheetExpanderFactory getInstance() {
    return BottomSheetExpanderFactoryHolder.INSTANCE;}
  public static BottomSheetExpander newInstance() {
    return new BottomSheetExpander();
  }

  @Override
  public BottomSheetExpander get() {
    return newInstance();
  }

  private static final class BottomSheetExpanderFactoryHolder {
    private static final BottomSheetExpanderFactory INSTANCE = new BottomSheetExpanderFactory();
  }
}
