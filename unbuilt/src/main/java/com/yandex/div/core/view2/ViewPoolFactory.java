/*
 * Dagger factory with no inputs. get() and newInstance() build a new ViewPool on each call, and
 * getInstance() returns one lazily created factory.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class ViewPoolFactory implements Factory {
  @Override
  public ViewPool get() {
    return newInstance();
  }

  public static ViewPoolFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewPool newInstance() {
    return new ViewPool();
  }

  /**
   * JVM class initialization runs once, so INSTANCE is created a single time.
   */
  private static abstract class InstanceHolder {
    private static final ViewPoolFactory INSTANCE = new ViewPoolFactory();
  }
}
