/*
 * Supplies SessionCounter objects with no dependencies. One shared factory is made lazily by the
 * holder class, and each get() returns a fresh counter.
 */
package app.ui.common;

import dagger.internal.Factory;

public final class SessionCounterFactory implements Factory<SessionCounter> {
  public static SessionCounterFactory getInstance() {
    return SessionCounterFactoryHolder.INSTANCE;}
  public static SessionCounter newInstance() {
    return new SessionCounter();
  }

  @Override
  public SessionCounter get() {
    return newInstance();
  }

  /**
   * The JVM initializes this nested class only when getInstance() first reads INSTANCE, which
   * makes creation lazy.
   */
  private static final class SessionCounterFactoryHolder {
    private static final SessionCounterFactory INSTANCE = new SessionCounterFactory();
  }
}
