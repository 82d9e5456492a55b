/*
 * A factory that builds a new DivBackgroundBinder on each get() from the TextureLookup that its
 * only provider returns.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import images.TextureLookup;
import inject.Provider;

public final class BackgroundBinderProvider implements Factory {
  /**
   * Whatever its name, this provider supplies the TextureLookup handed to every new binder.
   */
  private final Provider pagerProvider;
  
  public BackgroundBinderProvider(Provider pagerProvider) {
    this.pagerProvider = pagerProvider;
  }
  
  public static BackgroundBinderProvider create(Provider pagerProvider) {
    return new BackgroundBinderProvider(pagerProvider);
  }
  
  public static DivBackgroundBinder newInstance(TextureLookup textureLookup) {
    return new DivBackgroundBinder(textureLookup);
  }
  
  @Override
  public DivBackgroundBinder get() {
    return newInstance((TextureLookup)this.pagerProvider.get());
  }
}
