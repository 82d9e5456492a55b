/*
 * Dagger factory that builds a DivVisibilityActionDispatcher from four providers. On every get(),
 * each provider is resolved and cast to the type that newInstance expects at that position, so
 * each call yields a new dispatcher.
 */
package com.yandex.div.core.view2;

import com.yandex.div.core.DivTooltipHandler;
import com.yandex.div.core.VisibilityActionHandler;
import com.yandex.div.core.view2.divs.DivVisibilityHandler;
import com.yandex.div.core.VisibilityRecorder;

import dagger.internal.Factory;

public final class VisibilityActionDispatcherFactory implements Factory {
  /**
   * Resolved to the DivTooltipHandler, which is passed first.
   */
  private final wc.a_2 visibilityListenerProvider;

  /**
   * Resolved to the VisibilityRecorder, which is passed second.
   */
  private final wc.a_2 loaderProvider;

  /**
   * Resolved to the VisibilityActionHandler, which is passed third.
   */
  private final wc.a_2 registryProvider;

  /**
   * Resolved to the DivVisibilityHandler, which is passed fourth.
   */
  private final wc.a_2 handlerProvider;

  public VisibilityActionDispatcherFactory(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4) {
    this.visibilityListenerProvider = provider;
    this.loaderProvider = provider2;
    this.registryProvider = provider3;
    this.handlerProvider = provider4;
  }

  @Override
  public DivVisibilityActionDispatcher get() {
    // A provider of the wrong type throws ClassCastException before any dispatcher is built.
    return newInstance((DivTooltipHandler) this.visibilityListenerProvider.get(), (VisibilityRecorder) this.loaderProvider.get(), (VisibilityActionHandler) this.registryProvider.get(), (DivVisibilityHandler) this.handlerProvider.get());
  }

  public static VisibilityActionDispatcherFactory create(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4) {
    return new VisibilityActionDispatcherFactory(provider, provider2, provider3, provider4);
  }

  public static DivVisibilityActionDispatcher newInstance(DivTooltipHandler divTooltipHandler, VisibilityRecorder visibilityRecorder, VisibilityActionHandler visibilityActionHandler, DivVisibilityHandler divVisibilityHandler) {
    return new DivVisibilityActionDispatcher(divTooltipHandler, visibilityRecorder, visibilityActionHandler, divVisibilityHandler);
  }
}
