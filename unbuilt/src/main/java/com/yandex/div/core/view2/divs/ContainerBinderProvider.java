/*
 * A factory that builds a new DivContainerBinder on each get() from six providers. Four of them
 * are resolved on every call. The items provider and the items-id provider are passed on still
 * unresolved, so the binder decides when, and how often, to read them.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DivDownloadCallbacks;
import com.yandex.div.core.downloader.DivPreloader;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import inject.Provider;

public final class ContainerBinderProvider implements Factory {
  private final Provider binderProvider;
  
  private final Provider itemsProvider;
  
  private final Provider downloadCallbacksProvider;
  
  private final Provider preloaderProvider;
  
  private final Provider itemsIdProvider;
  
  private final Provider errorCollectorProvider;
  
  public ContainerBinderProvider(Provider binderProvider, Provider itemsProvider, Provider downloadCallbacksProvider, Provider preloaderProvider, Provider itemsIdProvider, Provider errorCollectorProvider) {
    this.binderProvider = binderProvider;
    this.itemsProvider = itemsProvider;
    this.downloadCallbacksProvider = downloadCallbacksProvider;
    this.preloaderProvider = preloaderProvider;
    this.itemsIdProvider = itemsIdProvider;
    this.errorCollectorProvider = errorCollectorProvider;
  }
  
  public static ContainerBinderProvider create(Provider binderProvider, Provider itemsProvider, Provider downloadCallbacksProvider, Provider preloaderProvider, Provider itemsIdProvider, Provider errorCollectorProvider) {
    return new ContainerBinderProvider(binderProvider, itemsProvider, downloadCallbacksProvider, preloaderProvider, itemsIdProvider, errorCollectorProvider);
  }
  
  /**
   * This can also be called directly with collaborators that are already resolved, bypassing the
   * stored providers.
   */
  public static DivContainerBinder newInstance(DivBaseBinder baseBinder, Provider itemsProvider, DivDownloadCallbacks downloadCallbacks, DivPreloader preloader, Provider itemsIdProvider, ErrorCollector errorCollector) {
    return new DivContainerBinder(baseBinder, itemsProvider, downloadCallbacks, preloader, itemsIdProvider, errorCollector);
  }
  
  @Override
  public DivContainerBinder get() {
    // itemsProvider and itemsIdProvider are passed as Provider objects, not as values. Their get()
    // therefore runs only when the binder calls it, while the other four providers are read here
    // on every call.
    return newInstance((DivBaseBinder)this.binderProvider.get(), this.itemsProvider, (DivDownloadCallbacks)this.downloadCallbacksProvider.get(), (DivPreloader)this.preloaderProvider.get(), this.itemsIdProvider, (ErrorCollector)this.errorCollectorProvider.get());
  }
}
