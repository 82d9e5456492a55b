/*
 * Dagger factory that wraps the Loader from a single provider in a new Preloader on each get().
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;
import loading.Loader;

public final class PreloaderFactory implements Factory {
  private final wc.a_2 dataProvider;

  public PreloaderFactory(wc.a_2 provider) {
    this.dataProvider = provider;
  }

  @Override
  public Preloader get() {
    // A provider that yields anything other than a Loader throws ClassCastException here.
    return newInstance((Loader) this.dataProvider.get());
  }

  public static PreloaderFactory create(wc.a_2 provider) {
    return new PreloaderFactory(provider);
  }

  public static Preloader newInstance(Loader loader) {
    return new Preloader(loader);
  }
}
