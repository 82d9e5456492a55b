/*
 * A factory that builds a new DivSelectBinder on each get() from four providers: a base binder, an
 * action handler, a variable binder and an error collector. Each provider is read once per call.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.view2.DivActionHandler;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import inject.Provider;

public final class SelectBinderProvider implements Factory {
  private final Provider binderProvider;
  
  /**
   * Whatever its name, get() casts its value to DivActionHandler.
   */
  private final Provider resolverProvider;
  
  /**
   * Supplies the VariableBinder that is passed to the binder.
   */
  private final Provider variablesProvider;
  
  private final Provider errorCollectorProvider;
  
  public SelectBinderProvider(Provider binderProvider, Provider resolverProvider, Provider variablesProvider, Provider errorCollectorProvider) {
    this.binderProvider = binderProvider;
    this.resolverProvider = resolverProvider;
    this.variablesProvider = variablesProvider;
    this.errorCollectorProvider = errorCollectorProvider;
  }
  
  public static SelectBinderProvider create(Provider binderProvider, Provider resolverProvider, Provider variablesProvider, Provider errorCollectorProvider) {
    return new SelectBinderProvider(binderProvider, resolverProvider, variablesProvider, errorCollectorProvider);
  }
  
  public static DivSelectBinder newInstance(DivBaseBinder baseBinder, DivActionHandler actionHandler, VariableBinder variableBinder, ErrorCollector errorCollector) {
    return new DivSelectBinder(baseBinder, actionHandler, variableBinder, errorCollector);
  }
  
  @Override
  public DivSelectBinder get() {
    // The arguments follow the constructor's order, and a provider wired to the wrong type fails
    // at its cast.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (DivActionHandler)this.resolverProvider.get(), (VariableBinder)this.variablesProvider.get(), (ErrorCollector)this.errorCollectorProvider.get());
  }
}
