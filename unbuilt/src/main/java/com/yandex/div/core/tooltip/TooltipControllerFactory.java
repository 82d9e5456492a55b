/*
 * Dagger factory that assembles a DivTooltipController from five providers. On each get(), four of
 * them are resolved and cast to their expected types, while the context provider is passed through
 * unresolved, so every call yields a new controller.
 */
package com.yandex.div.core.tooltip;

import com.yandex.div.core.DivTooltipStore;
import com.yandex.div.core.TooltipPresenter;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

public final class TooltipControllerFactory implements Factory {
  /**
   * Passed to the controller as a provider and never resolved here.
   */
  private final wc.a_2 contextProvider;

  /**
   * Resolved to the TooltipPresenter, the second argument.
   */
  private final wc.a_2 presenterProvider;

  /**
   * Resolved to the DivVisibilityActionTracker, the third argument.
   */
  private final wc.a_2 trackerProvider;

  /**
   * Resolved to the DivTooltipStore, the fourth argument.
   */
  private final wc.a_2 managerProvider;

  /**
   * Resolved to the ErrorCollector, the last argument.
   */
  private final wc.a_2 registryProvider;

  public TooltipControllerFactory(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3,
      wc.a_2 provider4, wc.a_2 provider5) {
    this.contextProvider = provider;
    this.presenterProvider = provider2;
    this.trackerProvider = provider3;
    this.managerProvider = provider4;
    this.registryProvider = provider5;
  }

  @Override
  public DivTooltipController get() {
    // The argument order must match newInstance: context provider, presenter, tracker, store, then
    // error collector. A provider that yields the wrong type throws ClassCastException before the
    // controller is built.
    return newInstance(this.contextProvider, (TooltipPresenter) this.presenterProvider.get(), (DivVisibilityActionTracker) this.trackerProvider.get(), (DivTooltipStore) this.managerProvider.get(), (ErrorCollector) this.registryProvider.get());
  }

  public static TooltipControllerFactory create(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4, wc.a_2 provider5) {
    return new TooltipControllerFactory(provider, provider2, provider3, provider4, provider5);
  }

  public static DivTooltipController newInstance(wc.a_2 provider, TooltipPresenter tooltipPresenter, DivVisibilityActionTracker divVisibilityActionTracker, DivTooltipStore divTooltipStore, ErrorCollector errorCollector) {
    return new DivTooltipController(provider, tooltipPresenter, divVisibilityActionTracker, divTooltipStore, errorCollector);
  }
}
