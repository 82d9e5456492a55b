/*
 * Dagger factory that builds DivDownloadCallbacks from a DivPreloader and a second provider.
 */
package com.yandex.div.core.downloader;

import dagger.internal.Factory;

public final class DownloadWorkerFactory implements Factory {
  private final wc.a_2 taskProvider;

  private final wc.a_2 parametersProvider;

  public DownloadWorkerFactory(wc.a_2 provider, wc.a_2 provider2) {
    this.taskProvider = provider;
    this.parametersProvider = provider2;
  }

  @Override
  public DivDownloadCallbacks get() {
    // Only the first provider is resolved here. The second is handed over unresolved, so this
    // factory never calls its get(). A first provider that yields anything other than a
    // DivPreloader throws ClassCastException.
    return newInstance((DivPreloader) this.taskProvider.get(), this.parametersProvider);
  }

  public static DownloadWorkerFactory create(wc.a_2 provider, wc.a_2 provider2) {
    return new DownloadWorkerFactory(provider, provider2);
  }

  public static DivDownloadCallbacks newInstance(DivPreloader divPreloader, wc.a_2 provider) {
    return new DivDownloadCallbacks(divPreloader, provider);
  }
}
