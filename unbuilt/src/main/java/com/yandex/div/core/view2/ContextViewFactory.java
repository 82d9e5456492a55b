/*
 * Dagger factory that builds a ContextViewHolder from an Android Context and a ViewIdStore. Both
 * providers are resolved on every get(), so each call yields a new holder.
 */
package com.yandex.div.core.view2;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextViewFactory implements Factory {
  private final wc.a_2 contextProvider;

  private final wc.a_2 viewIdsProvider;

  public ContextViewFactory(wc.a_2 provider, wc.a_2 provider2) {
    this.contextProvider = provider;
    this.viewIdsProvider = provider2;
  }

  @Override
  public ContextViewHolder get() {
    // The Context comes first, then the ViewIdStore. A provider that yields another type fails its
    // cast with ClassCastException.
    return newInstance((Context) this.contextProvider.get(), (ViewIdStore) this.viewIdsProvider.get());
  }

  public static ContextViewFactory create(wc.a_2 provider, wc.a_2 provider2) {
    return new ContextViewFactory(provider, provider2);
  }

  public static ContextViewHolder newInstance(Context context, ViewIdStore viewIdStore) {
    return new ContextViewHolder(context, viewIdStore);
  }
}
