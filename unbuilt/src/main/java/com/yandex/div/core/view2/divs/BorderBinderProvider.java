/*
 * A factory that builds a new DivVisibilityHandler on each get() from a lazily wrapped source
 * provider and two Boolean flags.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import inject.Provider;
import lazy.NativeObject;

public final class BorderBinderProvider implements Factory {
  private final Provider sourceProvider;
  
  private final Provider visibleProvider;
  
  private final Provider enabledProvider;
  
  public BorderBinderProvider(Provider sourceProvider, Provider visibleProvider, Provider enabledProvider) {
    this.sourceProvider = sourceProvider;
    this.visibleProvider = visibleProvider;
    this.enabledProvider = enabledProvider;
  }
  
  public static BorderBinderProvider create(Provider sourceProvider, Provider visibleProvider, Provider enabledProvider) {
    return new BorderBinderProvider(sourceProvider, visibleProvider, enabledProvider);
  }
  
  public static DivVisibilityHandler newInstance(NativeObject source, boolean visible, boolean enabled) {
    return new DivVisibilityHandler(source, visible, enabled);
  }
  
  @Override
  public DivVisibilityHandler get() {
    // DoubleCheck.lazy delays reading the source provider until the Lazy is first asked for a
    // value, and after that the Lazy returns the same value. The two flags, in contrast, are read
    // and unboxed right away, so a null flag throws NullPointerException.
    return newInstance(DoubleCheck.lazy(this.sourceProvider), ((Boolean)this.visibleProvider.get()).booleanValue(), ((Boolean)this.enabledProvider.get()).booleanValue());
  }
}
