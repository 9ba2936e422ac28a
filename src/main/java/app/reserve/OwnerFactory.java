package app.reserve;

/**
 * Stateless factory shared as one instance; each get() still returns a new FilterComponentBuilder.
 */
public final class OwnerFactory implements dagger.internal.Factory<FilterComponentBuilder> {

  /**
   * The holder class defers creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final OwnerFactory INSTANCE = new OwnerFactory();
  }

  public static OwnerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterComponentBuilder newInstance() {
    return new FilterComponentBuilder();
  }

  @Override
  public FilterComponentBuilder get() {
    return newInstance();
  }
}
