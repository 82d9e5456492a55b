/*
 * A factory that builds a new DivStateBinder on each get() from thirteen providers. Twelve of them
 * are read once per call and cast to their collaborator types. pagerProvider is passed on as a
 * Provider, so the binder decides when to read it. The fields are declared in a different order
 * from newInstance's parameters, so get() has to map each field to its parameter by type, not by
 * position or name.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivTooltipHandler;
import com.yandex.div.core.downloader.DivDownloadCallbacks;
import com.yandex.div.core.downloader.DivPreloader;
import com.yandex.div.core.expression.variables.VariableBinder;
import com.yandex.div.core.state.DivStateManager;
import com.yandex.div.core.view2.DivViewCreator;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.state.DivStateCache;

import dagger.internal.Factory;

import inject.Provider;

public final class StateBinderProvider implements Factory {
  private final Provider binderProvider;
  
  private final Provider creatorProvider;
  
  /**
   * This is the only provider passed on unresolved, as the third argument, whatever its name.
   */
  private final Provider pagerProvider;
  
  private final Provider stateCacheProvider;
  
  private final Provider stateManagerProvider;
  
  private final Provider actionBinderProvider;
  
  /**
   * Whatever its name, get() casts its value to DivVisibilityHandler and passes it as the seventh
   * argument.
   */
  private final Provider variableBinderProvider;
  
  private final Provider downloadCallbacksProvider;
  
  private final Provider preloaderProvider;
  
  private final Provider tooltipProvider;
  
  private final Provider visibilityTrackerProvider;
  
  private final Provider errorCollectorProvider;
  
  /**
   * Whatever its name, get() casts its value to VariableBinder and passes it as the last argument.
   */
  private final Provider expressionProvider;
  
  public StateBinderProvider(Provider binderProvider, Provider creatorProvider, Provider pagerProvider, Provider stateCacheProvider, Provider stateManagerProvider, Provider actionBinderProvider, Provider variableBinderProvider, Provider downloadCallbacksProvider, Provider preloaderProvider, Provider tooltipProvider, Provider visibilityTrackerProvider, Provider errorCollectorProvider, Provider expressionProvider) {
    this.binderProvider = binderProvider;
    this.creatorProvider = creatorProvider;
    this.pagerProvider = pagerProvider;
    this.stateCacheProvider = stateCacheProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.actionBinderProvider = actionBinderProvider;
    this.variableBinderProvider = variableBinderProvider;
    this.downloadCallbacksProvider = downloadCallbacksProvider;
    this.preloaderProvider = preloaderProvider;
    this.tooltipProvider = tooltipProvider;
    this.visibilityTrackerProvider = visibilityTrackerProvider;
    this.errorCollectorProvider = errorCollectorProvider;
    this.expressionProvider = expressionProvider;
  }
  
  public static StateBinderProvider create(Provider binderProvider, Provider creatorProvider, Provider pagerProvider, Provider stateCacheProvider, Provider stateManagerProvider, Provider actionBinderProvider, Provider variableBinderProvider, Provider downloadCallbacksProvider, Provider preloaderProvider, Provider tooltipProvider, Provider visibilityTrackerProvider, Provider errorCollectorProvider, Provider expressionProvider) {
    return new StateBinderProvider(binderProvider, creatorProvider, pagerProvider, stateCacheProvider, stateManagerProvider, actionBinderProvider, variableBinderProvider, downloadCallbacksProvider, preloaderProvider, tooltipProvider, visibilityTrackerProvider, errorCollectorProvider, expressionProvider);
  }
  
  /**
   * The visibility handler comes seventh and the variable binder comes last. Callers that pass
   * resolved values directly must keep this order.
   */
  public static DivStateBinder newInstance(DivBaseBinder baseBinder, DivViewCreator viewCreator, Provider provider, DivStateCache stateCache, DivStateManager stateManager, DivActionBinder actionBinder, DivVisibilityHandler visibilityHandler, DivDownloadCallbacks downloadCallbacks, DivPreloader preloader, DivTooltipHandler tooltipHandler, DivVisibilityActionTracker visibilityActionTracker, ErrorCollector errorCollector, VariableBinder variableBinder) {
    return new DivStateBinder(baseBinder, viewCreator, provider, stateCache, stateManager, actionBinder, visibilityHandler, downloadCallbacks, preloader, tooltipHandler, visibilityActionTracker, errorCollector, variableBinder);
  }
  
  @Override
  public DivStateBinder get() {
    // Each cast matches a parameter's type. Rewiring a provider to a different slot fails here
    // with ClassCastException, and pagerProvider alone is left for the binder to read.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (DivViewCreator)this.creatorProvider.get(), this.pagerProvider, (DivStateCache)this.stateCacheProvider.get(), (DivStateManager)this.stateManagerProvider.get(), (DivActionBinder)this.actionBinderProvider.get(), (DivVisibilityHandler)this.variableBinderProvider.get(), (DivDownloadCallbacks)this.downloadCallbacksProvider.get(), (DivPreloader)this.preloaderProvider.get(), (DivTooltipHandler)this.tooltipProvider.get(), (DivVisibilityActionTracker)this.visibilityTrackerProvider.get(), (ErrorCollector)this.errorCollectorProvider.get(), (VariableBinder)this.expressionProvider.get());
  }
}
