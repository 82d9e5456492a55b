/*
 * Dagger factory with no inputs. get() and newInstance() build a new VisibilityAdapter on each
 * call, and getInstance() returns one shared factory.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class ViewAdapterFactory implements Factory {
  @Override
  public VisibilityAdapter get() {
    return newInstance();
  }

  public static ViewAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static VisibilityAdapter newInstance() {
    return new VisibilityAdapter();
  }

  /**
   * The holder class loads only when getInstance first runs, which creates the factory once and
   * lazily.
   */
  private static abstract class InstanceHolder {
    private static final ViewAdapterFactory INSTANCE = new ViewAdapterFactory();
  }
}
