/*
 * Supplies DivCustomBinder instances for dependency injection: five providers are stored at
 * construction, and each get() call pulls one value from each, casts it and hands all five to
 * newInstance. The create factory and the constructor are equivalent, while newInstance builds a
 * binder from values that are already resolved.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.CustomAdapter;
import com.yandex.div.core.CustomViewCreator;
import com.yandex.div.core.CustomViewHolder;

import dagger.internal.Factory;

import binding.ViewBinder;
import inject.Provider;

/**
 * The providers are raw types, so one that yields the wrong type fails only inside get(), with a
 * ClassCastException.
 */
public final class CustomBinderProvider implements Factory {
  private final Provider binderProvider;
  
  private final Provider viewProvider;
  
  private final Provider creatorProvider;
  
  private final Provider unusedProvider;
  
  private final Provider extensionProvider;
  
  /**
   * Providers are only stored here, so no dependency is resolved until get() runs.
   */
  public CustomBinderProvider(Provider binderProvider, Provider viewProvider, Provider creatorProvider, Provider unusedProvider, Provider extensionProvider) {
    this.binderProvider = binderProvider;
    this.viewProvider = viewProvider;
    this.creatorProvider = creatorProvider;
    this.unusedProvider = unusedProvider;
    this.extensionProvider = extensionProvider;
  }
  
  public static CustomBinderProvider create(Provider binderProvider, Provider viewProvider, Provider creatorProvider, Provider unusedProvider, Provider extensionProvider) {
    return new CustomBinderProvider(binderProvider, viewProvider, creatorProvider, unusedProvider, extensionProvider);
  }
  
  public static DivCustomBinder newInstance(DivBaseBinder baseBinder, CustomViewHolder viewHolder, CustomViewCreator viewCreator, CustomAdapter adapter, ViewBinder viewBinder) {
    return new DivCustomBinder(baseBinder, viewHolder, viewCreator, adapter, viewBinder);
  }
  
  /**
   * Every call queries each provider again, so whether instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public DivCustomBinder get() {
    // Dependencies are resolved in constructor order.
    DivBaseBinder baseBinder = (DivBaseBinder)this.binderProvider.get();
    CustomViewHolder viewHolder = (CustomViewHolder)this.viewProvider.get();
    CustomViewCreator viewCreator = (CustomViewCreator)this.creatorProvider.get();
    // The adapter provider is queried and its adapter is passed on
    CustomAdapter adapter = (CustomAdapter)this.unusedProvider.get();
    // DivCustomBinder receives the adapter the provider
    // returned. extensionProvider must yield a ViewBinder.
    return newInstance(baseBinder, viewHolder, viewCreator, adapter, (ViewBinder)this.extensionProvider.get());
  }
}
