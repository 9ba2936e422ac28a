/*
 * Dagger factory for FilterComponentBuilder, which needs no dependencies.
 */
package app.reserve;

public final class FilterComponentBuilderFactory implements dagger.internal.Factory<FilterComponentBuilder> {

  /**
   * The holder defers creating the single factory until create first runs, and the JVM initializes
   * the holder once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final FilterComponentBuilderFactory INSTANCE = new FilterComponentBuilderFactory();
  }

  public static FilterComponentBuilderFactory create() {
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
