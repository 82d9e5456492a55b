/*
 * Dagger factory with no inputs whose get() and newInstance() build a new ViewIdStore on every
 * call, while getInstance() returns one shared factory created lazily through a holder class.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class ViewIdStoreFactory implements Factory {
  @Override
  public ViewIdStore get() {
    return newInstance();
  }

  public static ViewIdStoreFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewIdStore newInstance() {
    return new ViewIdStore();
  }

  private static abstract class InstanceHolder {
    private static final ViewIdStoreFactory INSTANCE = new ViewIdStoreFactory();
  }
}
