/*
 * Supplies SnackbarPresenter objects that need no arguments. The holder class lazily creates one
 * shared factory, and each get() returns a new presenter.
 */
package app.ui.common;

import dagger.internal.Factory;

public final class SnackbarPresenterFactory implements Factory<SnackbarPresenter> {
  public static SnackbarPresenterFactory getInstance() {
    return SnackbarPresenterFactoryHolder.INSTANCE;}
  public static SnackbarPresenter newInstance() {
    return new SnackbarPresenter();
  }

  @Override
  public SnackbarPresenter get() {
    return newInstance();
  }

  /**
   * INSTANCE is created only when this class is first loaded, on the first getInstance() call.
   */
  private static final class SnackbarPresenterFactoryHolder {
    private static final SnackbarPresenterFactory INSTANCE = new SnackbarPresenterFactory();
  }
}
