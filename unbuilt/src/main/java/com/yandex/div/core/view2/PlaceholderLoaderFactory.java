/*
 * Dagger factory that builds a DivPlaceholderLoader from a PlaceholderSource and an
 * ExecutorService. Both providers are resolved on each get(), so every call yields a new loader.
 */
package com.yandex.div.core.view2;

import com.yandex.div.core.PlaceholderSource;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;

public final class PlaceholderLoaderFactory implements Factory {
  /**
   * Resolved to the PlaceholderSource, the first argument.
   */
  private final wc.a_2 loaderProvider;

  /**
   * Resolved to the ExecutorService handed to the loader as its second argument.
   */
  private final wc.a_2 executorProvider;

  public PlaceholderLoaderFactory(wc.a_2 provider, wc.a_2 provider2) {
    this.loaderProvider = provider;
    this.executorProvider = provider2;
  }

  @Override
  public DivPlaceholderLoader get() {
    return newInstance((PlaceholderSource) this.loaderProvider.get(), (ExecutorService) this.executorProvider.get());
  }

  public static PlaceholderLoaderFactory create(wc.a_2 provider, wc.a_2 provider2) {
    return new PlaceholderLoaderFactory(provider, provider2);
  }

  /**
   * Builds the loader from objects that are already resolved, without touching the providers.
   */
  public static DivPlaceholderLoader newInstance(PlaceholderSource placeholderSource, ExecutorService executorService) {
    return new DivPlaceholderLoader(placeholderSource, executorService);
  }
}
