/*
 * Dagger factory with no inputs. get() and newInstance() build a new TransitionHandler on each
 * call, and getInstance() returns one shared factory.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class TransitionFactory implements Factory {
  @Override
  public TransitionHandler get() {
    return newInstance();
  }

  public static TransitionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TransitionHandler newInstance() {
    return new TransitionHandler();
  }

  /**
   * The holder class loads only when getInstance first runs, which creates the factory once and
   * lazily.
   */
  private static abstract class InstanceHolder {
    private static final TransitionFactory INSTANCE = new TransitionFactory();
  }
}
