/*
 * Dagger factory that builds a new DivVisibilityActionTracker on each get(). It takes a
 * VisibilityAdapter and a DivVisibilityActionDispatcher, the same types that ViewAdapterFactory
 * and VisibilityActionDispatcherFactory produce.
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class VisibilityActionTrackerFactory implements Factory {
  private final wc.a_2 adapterProvider;

  private final wc.a_2 dispatcherProvider;

  public VisibilityActionTrackerFactory(wc.a_2 provider, wc.a_2 provider2) {
    this.adapterProvider = provider;
    this.dispatcherProvider = provider2;
  }

  @Override
  public DivVisibilityActionTracker get() {
    // The adapter comes first and the dispatcher second; a provider that yields another type
    // throws ClassCastException.
    return newInstance((VisibilityAdapter) this.adapterProvider.get(), (DivVisibilityActionDispatcher) this.dispatcherProvider.get());
  }

  public static VisibilityActionTrackerFactory create(wc.a_2 provider, wc.a_2 provider2) {
    return new VisibilityActionTrackerFactory(provider, provider2);
  }

  public static DivVisibilityActionTracker newInstance(VisibilityAdapter visibilityAdapter, DivVisibilityActionDispatcher divVisibilityActionDispatcher) {
    return new DivVisibilityActionTracker(visibilityAdapter, divVisibilityActionDispatcher);
  }
}
