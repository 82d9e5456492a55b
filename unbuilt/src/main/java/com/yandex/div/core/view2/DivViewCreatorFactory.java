/*
 * Dagger factory that builds a DivViewCreator from a Context, a CreatorConfig, a ViewPool, a
 * TypefaceSource and a ViewPreCreationProfileRepository. All five providers are resolved on every
 * get(), so each call returns a new creator.
 */
package com.yandex.div.core.view2;

import android.content.Context;

import com.yandex.div.internal.viewpool.optimization.ViewPreCreationProfileRepository;

import creator.CreatorConfig;
import creator.TypefaceSource;
import dagger.internal.Factory;

public final class DivViewCreatorFactory implements Factory {
  /**
   * Resolved to the Android Context, the first argument.
   */
  private final wc.a_2 contextProvider;

  /**
   * Resolved to the CreatorConfig.
   */
  private final wc.a_2 configProvider;

  /**
   * Resolved to the ViewPool.
   */
  private final wc.a_2 viewPoolProvider;

  /**
   * Resolved to the TypefaceSource.
   */
  private final wc.a_2 typefaceProvider;

  /**
   * Resolved to the ViewPreCreationProfileRepository, the last argument.
   */
  private final wc.a_2 repositoryProvider;

  public DivViewCreatorFactory(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4, wc.a_2 provider5) {
    this.contextProvider = provider;
    this.configProvider = provider2;
    this.viewPoolProvider = provider3;
    this.typefaceProvider = provider4;
    this.repositoryProvider = provider5;
  }

  @Override
  public DivViewCreator get() {
    // The casts follow the parameter order of newInstance, and a provider that yields another type
    // throws ClassCastException.
    return newInstance((Context) this.contextProvider.get(), (CreatorConfig) this.configProvider.get(), (ViewPool) this.viewPoolProvider.get(), (TypefaceSource) this.typefaceProvider.get(), (ViewPreCreationProfileRepository) this.repositoryProvider.get());
  }

  public static DivViewCreatorFactory create(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4, wc.a_2 provider5) {
    return new DivViewCreatorFactory(provider, provider2, provider3, provider4, provider5);
  }

  /**
   * Bypasses the providers when all five objects are already at hand.
   */
  public static DivViewCreator newInstance(Context context, CreatorConfig creatorConfig, ViewPool viewPool, TypefaceSource typefaceSource, ViewPreCreationProfileRepository viewPreCreationProfileRepository) {
    return new DivViewCreator(context, creatorConfig, viewPool, typefaceSource, viewPreCreationProfileRepository);
  }

}
