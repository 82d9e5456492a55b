/*
 * Dagger factory that builds a DivViewBinder from nineteen inputs: a ViewPool, sixteen per-type
 * Div binders, a binding.ViewBinder and a DivExtensionHandler. The constructor only stores the
 * providers. get() resolves each one in a fixed order, casts it to the type newInstance expects at
 * that position and passes them all positionally, so each get() call builds a new DivViewBinder.
 */
package com.yandex.div.core.view2;

import com.yandex.div.core.view2.divs.DivContainerBinder;
import com.yandex.div.core.view2.divs.DivCustomBinder;
import com.yandex.div.core.view2.divs.DivExtensionHandler;
import com.yandex.div.core.view2.divs.DivGifImageBinder;
import com.yandex.div.core.view2.divs.DivGridBinder;
import com.yandex.div.core.view2.divs.DivImageBinder;
import com.yandex.div.core.view2.divs.DivIndicatorBinder;
import com.yandex.div.core.view2.divs.DivInputBinder;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.DivSelectBinder;
import com.yandex.div.core.view2.divs.DivSeparatorBinder;
import com.yandex.div.core.view2.divs.DivSliderBinder;
import com.yandex.div.core.view2.divs.DivStateBinder;
import com.yandex.div.core.view2.divs.DivTextBinder;
import com.yandex.div.core.view2.divs.DivVideoBinder;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;

import dagger.internal.Factory;

public final class DivBinderFactory implements Factory {
  /**
   * Resolved to the ViewPool, the first argument.
   */
  private final wc.a_2 baseProvider;

  /**
   * Resolved to the DivTextBinder.
   */
  private final wc.a_2 textBinderProvider;

  /**
   * Resolved to the DivContainerBinder.
   */
  private final wc.a_2 containerBinderProvider;

  /**
   * Resolved to the DivSeparatorBinder.
   */
  private final wc.a_2 separatorBinderProvider;

  /**
   * Resolved to the DivImageBinder.
   */
  private final wc.a_2 imageBinderProvider;

  /**
   * Resolved to the DivGifImageBinder.
   */
  private final wc.a_2 gifImageBinderProvider;

  /**
   * Resolved to the DivGridBinder.
   */
  private final wc.a_2 gridBinderProvider;

  /**
   * Resolved to the DivGalleryBinder.
   */
  private final wc.a_2 galleryBinderProvider;

  /**
   * Resolved to the DivPagerBinder.
   */
  private final wc.a_2 pagerBinderProvider;

  /**
   * Resolved to the DivTabsBinder.
   */
  private final wc.a_2 tabsBinderProvider;

  /**
   * Resolved to the DivStateBinder.
   */
  private final wc.a_2 stateBinderProvider;

  /**
   * Resolved to the DivCustomBinder.
   */
  private final wc.a_2 customBinderProvider;

  /**
   * Resolved to the DivIndicatorBinder.
   */
  private final wc.a_2 indicatorBinderProvider;

  /**
   * Resolved to the DivSliderBinder.
   */
  private final wc.a_2 sliderBinderProvider;

  /**
   * Resolved to the DivInputBinder.
   */
  private final wc.a_2 inputBinderProvider;

  /**
   * Resolved to the DivSelectBinder.
   */
  private final wc.a_2 selectBinderProvider;

  /**
   * Resolved to the DivVideoBinder, the seventeenth argument.
   */
  private final wc.a_2 videoBinderProvider;

  /**
   * Resolved to the binding.ViewBinder, the eighteenth argument.
   */
  private final wc.a_2 extensionHandlerProvider;

  /**
   * Resolved to the DivExtensionHandler, the nineteenth and last argument.
   */
  private final wc.a_2 viewCreatorProvider;

  /**
   * Stores provider through provider19 into the fields above in the same order without resolving
   * any of them, so nothing is fetched until get() runs.
   */
  public DivBinderFactory(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4, wc.a_2 provider5, wc.a_2 provider6, wc.a_2 provider7, wc.a_2 provider8, wc.a_2 provider9, wc.a_2 provider10, wc.a_2 provider11, wc.a_2 provider12, wc.a_2 provider13, wc.a_2 provider14, wc.a_2 provider15, wc.a_2 provider16, wc.a_2 provider17, wc.a_2 provider18, wc.a_2 provider19) {
    this.baseProvider = provider;
    this.textBinderProvider = provider2;
    this.containerBinderProvider = provider3;
    this.separatorBinderProvider = provider4;
    this.imageBinderProvider = provider5;
    this.gifImageBinderProvider = provider6;
    this.gridBinderProvider = provider7;
    this.galleryBinderProvider = provider8;
    this.pagerBinderProvider = provider9;
    this.tabsBinderProvider = provider10;
    this.stateBinderProvider = provider11;
    this.customBinderProvider = provider12;
    this.indicatorBinderProvider = provider13;
    this.sliderBinderProvider = provider14;
    this.inputBinderProvider = provider15;
    this.selectBinderProvider = provider16;
    this.videoBinderProvider = provider17;
    this.extensionHandlerProvider = provider18;
    this.viewCreatorProvider = provider19;
  }

  @Override
  public DivViewBinder get() {
    // Resolves all nineteen providers left to right in one expression. Each cast must line up with
    // the newInstance parameter at the same position, and any provider that returns another type
    // throws ClassCastException before the DivViewBinder is constructed.
    return newInstance((ViewPool) this.baseProvider.get(), (DivTextBinder) this.textBinderProvider.get(), (DivContainerBinder) this.containerBinderProvider.get(), (DivSeparatorBinder) this.separatorBinderProvider.get(), (DivImageBinder) this.imageBinderProvider.get(), (DivGifImageBinder) this.gifImageBinderProvider.get(), (DivGridBinder) this.gridBinderProvider.get(), (DivGalleryBinder) this.galleryBinderProvider.get(), (DivPagerBinder) this.pagerBinderProvider.get(), (DivTabsBinder) this.tabsBinderProvider.get(), (DivStateBinder) this.stateBinderProvider.get(), (DivCustomBinder) this.customBinderProvider.get(), (DivIndicatorBinder) this.indicatorBinderProvider.get(), (DivSliderBinder) this.sliderBinderProvider.get(), (DivInputBinder) this.inputBinderProvider.get(), (DivSelectBinder) this.selectBinderProvider.get(), (DivVideoBinder) this.videoBinderProvider.get(), (binding.ViewBinder) this.extensionHandlerProvider.get(), (DivExtensionHandler) this.viewCreatorProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same nineteen providers in the same order.
   */
  public static DivBinderFactory create(wc.a_2 provider, wc.a_2 provider2, wc.a_2 provider3, wc.a_2 provider4, wc.a_2 provider5, wc.a_2 provider6, wc.a_2 provider7, wc.a_2 provider8, wc.a_2 provider9, wc.a_2 provider10, wc.a_2 provider11, wc.a_2 provider12, wc.a_2 provider13, wc.a_2 provider14, wc.a_2 provider15, wc.a_2 provider16, wc.a_2 provider17, wc.a_2 provider18, wc.a_2 provider19) {
    return new DivBinderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
  }

  /**
   * Builds the DivViewBinder directly from objects that are already resolved, bypassing the
   * providers; the arguments are passed through in unchanged order.
   */
  public static DivViewBinder newInstance(ViewPool viewPool, DivTextBinder divTextBinder, DivContainerBinder divContainerBinder, DivSeparatorBinder divSeparatorBinder, DivImageBinder divImageBinder, DivGifImageBinder divGifImageBinder, DivGridBinder divGridBinder, DivGalleryBinder divGalleryBinder, DivPagerBinder divPagerBinder, DivTabsBinder divTabsBinder, DivStateBinder divStateBinder, DivCustomBinder divCustomBinder, DivIndicatorBinder divIndicatorBinder, DivSliderBinder divSliderBinder, DivInputBinder divInputBinder, DivSelectBinder divSelectBinder, DivVideoBinder divVideoBinder, binding.ViewBinder viewBinder, DivExtensionHandler divExtensionHandler) {
    return new DivViewBinder(viewPool, divTextBinder, divContainerBinder, divSeparatorBinder, divImageBinder, divGifImageBinder, divGridBinder, divGalleryBinder, divPagerBinder, divTabsBinder, divStateBinder, divCustomBinder, divIndicatorBinder, divSliderBinder, divInputBinder, divSelectBinder, divVideoBinder, viewBinder, divExtensionHandler);
  }
}
