/*
 * Dagger factory that builds a new DivAccessibilityBinder on every get(), using a boolean flag
 * read from a single provider.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class AccessibilityBinderFactory implements Factory {
  private final wc.a_2 enabledProvider;

  public AccessibilityBinderFactory(wc.a_2 provider) {
    this.enabledProvider = provider;
  }

  @Override
  public DivAccessibilityBinder get() {
    // The provider's value is cast and unboxed, so a null result throws NullPointerException and a
    // non-Boolean result throws ClassCastException.
    return newInstance(((Boolean) this.enabledProvider.get()).booleanValue());
  }

  public static AccessibilityBinderFactory create(wc.a_2 provider) {
    return new AccessibilityBinderFactory(provider);
  }

  public static DivAccessibilityBinder newInstance(boolean z) {
    return new DivAccessibilityBinder(z);
  }
}
