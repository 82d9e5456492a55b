/*
 * A factory that wraps the DivActionBinder from its single provider in a new DeviceUtil on each
 * get().
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import inject.Provider;

public final class ActionHandlerProvider implements Factory {
  private final Provider binderProvider;
  
  public ActionHandlerProvider(Provider binderProvider) {
    this.binderProvider = binderProvider;
  }
  
  public static ActionHandlerProvider create(Provider binderProvider) {
    return new ActionHandlerProvider(binderProvider);
  }
  
  public static DeviceUtil newInstance(DivActionBinder actionBinder) {
    return new DeviceUtil(actionBinder);
  }
  
  @Override
  public DeviceUtil get() {
    // Each call builds a fresh DeviceUtil, and the binder provider alone decides whether the
    // binder inside it is shared.
    return newInstance((DivActionBinder)this.binderProvider.get());
  }
}
