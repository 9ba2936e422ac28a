package app.di2;

import bh.e_2;
import bh.i_2;
import dashboard.ClassDataSource;
import domain.ClassDomain;
import kh.a_2;

/**
 * Builds a ClassDomain from a ClassDataSource, using RecyclerViewScrollingEventRelay as the
 * module.
 */
public final class TaskProvisionFactory implements e_2<ClassDomain> {
  private final RecyclerViewScrollingEventRelay module;

  private final a_2<ClassDataSource> argProvider;

  public TaskProvisionFactory(RecyclerViewScrollingEventRelay module,
      a_2<ClassDataSource> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ClassDomain get() {
    // The ClassDataSource is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static TaskProvisionFactory create(RecyclerViewScrollingEventRelay module,
      a_2<ClassDataSource> argProvider) {
    return new TaskProvisionFactory(module, argProvider);
  }

  public static ClassDomain provide(RecyclerViewScrollingEventRelay instance,
      ClassDataSource arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideDomain(arg));
  }
}
