/*
 * A factory that builds a new DivGifImageBinder on each get() from four providers: a base binder,
 * a TextureLookup, a placeholder loader and an error collector. Each provider is read once per
 * call.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.view2.DivPlaceholderLoader;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import images.TextureLookup;
import inject.Provider;

public final class GifImageBinderProvider implements Factory {
  private final Provider binderProvider;
  
  /**
   * Supplies the TextureLookup argument.
   */
  private final Provider imageProvider;
  
  private final Provider placeholderProvider;
  
  private final Provider errorCollectorProvider;
  
  public GifImageBinderProvider(Provider binderProvider, Provider imageProvider, Provider placeholderProvider, Provider errorCollectorProvider) {
    this.binderProvider = binderProvider;
    this.imageProvider = imageProvider;
    this.placeholderProvider = placeholderProvider;
    this.errorCollectorProvider = errorCollectorProvider;
  }
  
  public static GifImageBinderProvider create(Provider binderProvider, Provider imageProvider, Provider placeholderProvider, Provider errorCollectorProvider) {
    return new GifImageBinderProvider(binderProvider, imageProvider, placeholderProvider, errorCollectorProvider);
  }
  
  public static DivGifImageBinder newInstance(DivBaseBinder baseBinder, TextureLookup textureLookup, DivPlaceholderLoader placeholderLoader, ErrorCollector errorCollector) {
    return new DivGifImageBinder(baseBinder, textureLookup, placeholderLoader, errorCollector);
  }
  
  @Override
  public DivGifImageBinder get() {
    // The providers are read in the constructor's order: base binder, texture lookup, placeholder
    // loader, error collector. A provider wired to the wrong type fails at its cast before the
    // binder is built.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (TextureLookup)this.imageProvider.get(), (DivPlaceholderLoader)this.placeholderProvider.get(), (ErrorCollector)this.errorCollectorProvider.get());
  }
}
