/*
 * Dagger factory with no inputs. get() and newInstance() build a new ActionHandler on each call,
 * and getInstance() returns one lazily created factory.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class ActionFactory implements Factory {
  @Override
  public ActionHandler get() {
    return newInstance();
  }

  public static ActionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionHandler newInstance() {
    return new ActionHandler();
  }

  private static abstract class InstanceHolder {
    private static final ActionFactory INSTANCE = new ActionFactory();
  }
}
