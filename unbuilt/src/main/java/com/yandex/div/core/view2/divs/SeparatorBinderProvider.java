/*
 * A factory that builds a new DivSeparatorBinder on each get() around the DivBaseBinder from its
 * single provider.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import inject.Provider;

public final class SeparatorBinderProvider implements Factory {
  private final Provider binderProvider;
  
  public SeparatorBinderProvider(Provider binderProvider) {
    this.binderProvider = binderProvider;
  }
  
  public static SeparatorBinderProvider create(Provider binderProvider) {
    return new SeparatorBinderProvider(binderProvider);
  }
  
  public static DivSeparatorBinder newInstance(DivBaseBinder baseBinder) {
    return new DivSeparatorBinder(baseBinder);
  }
  
  @Override
  public DivSeparatorBinder get() {
    // Builds a fresh separator binder on every call, and the base binder provider decides whether
    // the base binder is shared.
    return newInstance((DivBaseBinder)this.binderProvider.get());
  }
}
