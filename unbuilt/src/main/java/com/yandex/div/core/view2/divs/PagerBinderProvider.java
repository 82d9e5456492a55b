/*
 * A factory that builds a new DivPagerBinder on each get() from six providers. Five of them are
 * resolved on every call, while the items provider is passed on unresolved, so the binder reads it
 * later.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DivPreloader;
import com.yandex.div.core.view2.DivViewCreator;

import dagger.internal.Factory;

import inject.Provider;

public final class PagerBinderProvider implements Factory {
  private final Provider binderProvider;
  
  private final Provider creatorProvider;
  
  private final Provider itemsProvider;
  
  /**
   * Whatever its name, get() casts its value to DivPreloader.
   */
  private final Provider resolverProvider;
  
  private final Provider actionBinderProvider;
  
  /**
   * Whatever its name, get() casts its value to DivExtensionHandler.
   */
  private final Provider pagerStateProvider;
  
  public PagerBinderProvider(Provider binder, Provider creator, Provider items, Provider resolver, Provider actionBinder, Provider view) {
    this.binderProvider = binder;
    this.creatorProvider = creator;
    this.itemsProvider = items;
    this.resolverProvider = resolver;
    this.actionBinderProvider = actionBinder;
    this.pagerStateProvider = view;
  }
  
  public static PagerBinderProvider create(Provider binder, Provider creator, Provider items, Provider resolver, Provider actionBinder, Provider view) {
    return new PagerBinderProvider(binder, creator, items, resolver, actionBinder, view);
  }
  
  public static DivPagerBinder newInstance(DivBaseBinder baseBinder, DivViewCreator viewCreator, Provider itemsProvider, DivPreloader preloader, DivActionBinder actionBinder, DivExtensionHandler extensionHandler) {
    return new DivPagerBinder(baseBinder, viewCreator, itemsProvider, preloader, actionBinder, extensionHandler);
  }
  
  @Override
  public DivPagerBinder get() {
    // itemsProvider goes through as a Provider, so its get() is deferred to the binder. Each of
    // the other five providers is read once per call.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (DivViewCreator)this.creatorProvider.get(), this.itemsProvider, (DivPreloader)this.resolverProvider.get(), (DivActionBinder)this.actionBinderProvider.get(), (DivExtensionHandler)this.pagerStateProvider.get());
  }
}
