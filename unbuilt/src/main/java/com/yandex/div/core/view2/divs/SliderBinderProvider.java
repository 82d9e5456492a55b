/*
 * A factory that builds a new DivSliderBinder on each get() from five object providers and one
 * Boolean flag provider. Each provider is read once per call and cast, in the constructor's order,
 * to the type newInstance expects.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivTooltipHandler;
import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import blocks.BlockIndexes;
import inject.Provider;

public final class SliderBinderProvider implements Factory {
  private final Provider binderProvider;
  
  /**
   * Whatever its name, get() casts its value to DivTooltipHandler.
   */
  private final Provider sliderProvider;
  
  /**
   * Supplies the BlockIndexes argument.
   */
  private final Provider fontProvider;
  
  private final Provider variablesProvider;
  
  private final Provider errorCollectorProvider;
  
  /**
   * This Boolean is unboxed in get(), so a null value throws NullPointerException.
   */
  private final Provider enabledProvider;
  
  public SliderBinderProvider(Provider binderProvider, Provider sliderProvider, Provider fontProvider, Provider variablesProvider, Provider errorCollectorProvider, Provider enabledProvider) {
    this.binderProvider = binderProvider;
    this.sliderProvider = sliderProvider;
    this.fontProvider = fontProvider;
    this.variablesProvider = variablesProvider;
    this.errorCollectorProvider = errorCollectorProvider;
    this.enabledProvider = enabledProvider;
  }
  
  public static SliderBinderProvider create(Provider binderProvider, Provider sliderProvider, Provider fontProvider, Provider variablesProvider, Provider errorCollectorProvider, Provider enabledProvider) {
    return new SliderBinderProvider(binderProvider, sliderProvider, fontProvider, variablesProvider, errorCollectorProvider, enabledProvider);
  }
  
  public static DivSliderBinder newInstance(DivBaseBinder baseBinder, DivTooltipHandler tooltipHandler, BlockIndexes blockIndexes, VariableController variableController, ErrorCollector errorCollector, boolean enabled) {
    return new DivSliderBinder(baseBinder, tooltipHandler, blockIndexes, variableController, errorCollector, enabled);
  }
  
  @Override
  public DivSliderBinder get() {
    // A provider wired to the wrong type fails at its cast before the slider binder is built.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (DivTooltipHandler)this.sliderProvider.get(), (BlockIndexes)this.fontProvider.get(), (VariableController)this.variablesProvider.get(), (ErrorCollector)this.errorCollectorProvider.get(), ((Boolean)this.enabledProvider.get()).booleanValue());
  }
}
