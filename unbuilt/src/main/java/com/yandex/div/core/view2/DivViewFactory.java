/*
 * Dagger factory that pairs a DivViewCreator with a DivViewBinder in a new DivViewHolder on each
 * get().
 */
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class DivViewFactory implements Factory {
  private final wc.a_2 creatorProvider;

  /**
   * Resolved to the DivViewBinder, which goes second into the holder.
   */
  private final wc.a_2 poolProvider;

  public DivViewFactory(wc.a_2 provider, wc.a_2 provider2) {
    this.creatorProvider = provider;
    this.poolProvider = provider2;
  }

  @Override
  public DivViewHolder get() {
    // The creator comes first and the binder second; a provider of the wrong type fails its cast
    // with ClassCastException.
    return newInstance((DivViewCreator) this.creatorProvider.get(), (DivViewBinder) this.poolProvider.get());
  }

  public static DivViewFactory create(wc.a_2 provider, wc.a_2 provider2) {
    return new DivViewFactory(provider, provider2);
  }

  public static DivViewHolder newInstance(DivViewCreator divViewCreator, DivViewBinder divViewBinder) {
    return new DivViewHolder(divViewCreator, divViewBinder);
  }

}
