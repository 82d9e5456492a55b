/*
 * A stateless singleton factory whose get() returns a new DivExtensionHandler on every call.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

public final class EmptyBinderProvider implements Factory {
  public static EmptyBinderProvider getInstance() {
    return SingletonHolder.instance;
  }
  
  public static DivExtensionHandler newInstance() {
    return new DivExtensionHandler();
  }
  
  @Override
  public DivExtensionHandler get() {
    return newInstance();
  }
  
  /**
   * With this holder idiom, the instance is created on the first getInstance() call, and class
   * initialisation guarantees a single instance across threads.
   */
  private static abstract class SingletonHolder {
    private static final EmptyBinderProvider instance = new EmptyBinderProvider();
  }
}
