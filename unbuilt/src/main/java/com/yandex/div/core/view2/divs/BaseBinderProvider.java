/*
 * A factory that builds a new DivBaseBinder on each get() from four providers: a background
 * binder, a tooltip controller, a DeviceUtil and an accessibility binder. Every call reads all
 * four providers once. Whether the binders share collaborators therefore depends entirely on how
 * those providers are scoped.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.tooltip.DivTooltipController;
import com.yandex.div.core.view2.DivAccessibilityBinder;

import dagger.internal.Factory;

import inject.Provider;

public final class BaseBinderProvider implements Factory {
  private final Provider backgroundProvider;
  
  private final Provider tooltipProvider;
  
  /**
   * Its value is cast to DeviceUtil in get().
   */
  private final Provider focusProvider;
  
  private final Provider accessibilityProvider;
  
  public BaseBinderProvider(Provider backgroundProvider, Provider tooltipProvider, Provider focusProvider, Provider accessibilityProvider) {
    this.backgroundProvider = backgroundProvider;
    this.tooltipProvider = tooltipProvider;
    this.focusProvider = focusProvider;
    this.accessibilityProvider = accessibilityProvider;
  }
  
  public static BaseBinderProvider create(Provider backgroundProvider, Provider tooltipProvider, Provider focusProvider, Provider accessibilityProvider) {
    return new BaseBinderProvider(backgroundProvider, tooltipProvider, focusProvider, accessibilityProvider);
  }
  
  public static DivBaseBinder newInstance(DivBackgroundBinder backgroundBinder, DivTooltipController tooltipController, DeviceUtil deviceUtil, DivAccessibilityBinder accessibilityBinder) {
    return new DivBaseBinder(backgroundBinder, tooltipController, deviceUtil, accessibilityBinder);
  }
  
  @Override
  public DivBaseBinder get() {
    // The arguments follow the constructor's order: background, tooltip, DeviceUtil,
    // accessibility. A provider wired to the wrong type fails here with ClassCastException.
    return newInstance((DivBackgroundBinder)this.backgroundProvider.get(), (DivTooltipController)this.tooltipProvider.get(), (DeviceUtil)this.focusProvider.get(), (DivAccessibilityBinder)this.accessibilityProvider.get());
  }
}
