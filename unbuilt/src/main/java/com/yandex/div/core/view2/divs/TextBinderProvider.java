/*
 * A factory that builds a new DivTextBinder on each get() from a base binder, an action handler, a
 * TextureLookup and a Boolean selectable flag.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.view2.DivActionHandler;

import dagger.internal.Factory;

import images.TextureLookup;
import inject.Provider;

public final class TextBinderProvider implements Factory {
  private final Provider binderProvider;
  
  /**
   * Whatever its name, get() casts its value to DivActionHandler.
   */
  private final Provider resolverProvider;
  
  /**
   * Whatever its name, get() casts its value to TextureLookup.
   */
  private final Provider variablesProvider;
  
  /**
   * Supplies the selectable flag, which is unboxed in get(), so a null value throws
   * NullPointerException.
   */
  private final Provider selectableProvider;
  
  public TextBinderProvider(Provider binderProvider, Provider resolverProvider, Provider variablesProvider, Provider selectableProvider) {
    this.binderProvider = binderProvider;
    this.resolverProvider = resolverProvider;
    this.variablesProvider = variablesProvider;
    this.selectableProvider = selectableProvider;
  }
  
  public static TextBinderProvider create(Provider binderProvider, Provider resolverProvider, Provider variablesProvider, Provider selectableProvider) {
    return new TextBinderProvider(binderProvider, resolverProvider, variablesProvider, selectableProvider);
  }
  
  public static DivTextBinder newInstance(DivBaseBinder baseBinder, DivActionHandler actionHandler, TextureLookup textureLookup, boolean selectable) {
    return new DivTextBinder(baseBinder, actionHandler, textureLookup, selectable);
  }
  
  @Override
  public DivTextBinder get() {
    // The providers are read in the constructor's order, once per call.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (DivActionHandler)this.resolverProvider.get(), (TextureLookup)this.variablesProvider.get(), ((Boolean)this.selectableProvider.get()).booleanValue());
  }
}
