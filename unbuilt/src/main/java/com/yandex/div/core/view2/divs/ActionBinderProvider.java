/*
 * A Dagger factory that builds a new DivActionBinder on every get() from six providers: three for
 * collaborators and three for Boolean flags. get() reads each provider once per call, casts the
 * results and forwards them to the static newInstance. Generated code can also call newInstance
 * directly with values it has already resolved.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivTooltipHandler;
import com.yandex.div.core.DivViewBinder;

import dagger.internal.Factory;

import inject.Provider;

public final class ActionBinderProvider implements Factory {
  private final Provider viewBinderProvider;
  
  private final Provider tooltipProvider;
  
  /**
   * Whatever its name, get() casts its value to DivVisibilityHandler.
   */
  private final Provider variableProvider;
  
  private final Provider isLoggingProvider;
  
  private final Provider isEnabledProvider;
  
  private final Provider isHapticProvider;
  
  public ActionBinderProvider(Provider viewBinderProvider, Provider tooltipProvider, Provider variableProvider, Provider isLoggingProvider, Provider isEnabledProvider, Provider isHapticProvider) {
    this.viewBinderProvider = viewBinderProvider;
    this.tooltipProvider = tooltipProvider;
    this.variableProvider = variableProvider;
    this.isLoggingProvider = isLoggingProvider;
    this.isEnabledProvider = isEnabledProvider;
    this.isHapticProvider = isHapticProvider;
  }
  
  public static ActionBinderProvider create(Provider viewBinderProvider, Provider tooltipProvider, Provider variableProvider, Provider isLoggingProvider, Provider isEnabledProvider, Provider isHapticProvider) {
    return new ActionBinderProvider(viewBinderProvider, tooltipProvider, variableProvider, isLoggingProvider, isEnabledProvider, isHapticProvider);
  }
  
  public static DivActionBinder newInstance(DivViewBinder viewBinder, DivTooltipHandler tooltipHandler, DivVisibilityHandler visibilityHandler, boolean logging, boolean enabled, boolean haptic) {
    return new DivActionBinder(viewBinder, tooltipHandler, visibilityHandler, logging, enabled, haptic);
  }
  
  @Override
  public DivActionBinder get() {
    // The arguments follow the constructor's order. Each Boolean provider is unboxed here, so a
    // provider that returns null throws NullPointerException, and a provider wired to the wrong
    // type fails at its cast.
    return newInstance((DivViewBinder)this.viewBinderProvider.get(), (DivTooltipHandler)this.tooltipProvider.get(), (DivVisibilityHandler)this.variableProvider.get(), ((Boolean)this.isLoggingProvider.get()).booleanValue(), ((Boolean)this.isEnabledProvider.get()).booleanValue(), ((Boolean)this.isHapticProvider.get()).booleanValue());
  }
}
