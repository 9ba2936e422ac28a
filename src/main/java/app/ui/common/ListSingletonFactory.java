package app.ui.common;

import dagger.internal.Factory;

/**
 * One shared factory, but get() returns a new SessionCounter each time, so counts are not shared
 * across calls.
 */
public final class ListSingletonFactory implements Factory<SessionCounter> {
  public static ListSingletonFactory getInstance() {
    return ListSingletonHolder.INSTANCE;}
  public static SessionCounter newInstance() {
    return new SessionCounter();
  }

  @Override
  public SessionCounter get() {
    return newInstance();
  }

  /**
   * Lazily created on first getInstance(); the JVM initialises the holder class only once.
   */
  private static final class ListSingletonHolder {
    private static final ListSingletonFactory INSTANCE = new ListSingletonFactory();
  }
}
