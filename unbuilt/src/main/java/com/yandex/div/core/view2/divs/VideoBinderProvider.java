/*
 * A factory that builds a new DivVideoBinder on each get() from four providers. The field names do
 * not describe the values they supply, and get() assigns each value by its cast type.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.DivViewBinder;
import com.yandex.div.core.expression.variables.VariableController;

import dagger.internal.Factory;

import inject.Provider;
import player.VideoPlayer;

public final class VideoBinderProvider implements Factory {
  private final Provider binderProvider;
  
  private final Provider variablesProvider;
  
  /**
   * Whatever its name, get() casts its value to DivViewBinder.
   */
  private final Provider playerProvider;
  
  /**
   * Whatever its name, get() casts its value to VideoPlayer.
   */
  private final Provider errorCollectorProvider;
  
  public VideoBinderProvider(Provider binderProvider, Provider variablesProvider, Provider playerProvider, Provider errorCollectorProvider) {
    this.binderProvider = binderProvider;
    this.variablesProvider = variablesProvider;
    this.playerProvider = playerProvider;
    this.errorCollectorProvider = errorCollectorProvider;
  }
  
  public static VideoBinderProvider create(Provider binderProvider, Provider variablesProvider, Provider playerProvider, Provider errorCollectorProvider) {
    return new VideoBinderProvider(binderProvider, variablesProvider, playerProvider, errorCollectorProvider);
  }
  
  public static DivVideoBinder newInstance(DivBaseBinder baseBinder, VariableController variableController, DivViewBinder viewBinder, VideoPlayer videoPlayer) {
    return new DivVideoBinder(baseBinder, variableController, viewBinder, videoPlayer);
  }
  
  @Override
  public DivVideoBinder get() {
    // The arguments follow the constructor's order: base binder, variable controller, view binder,
    // video player. A provider wired to the wrong type fails at its cast.
    return newInstance((DivBaseBinder)this.binderProvider.get(), (VariableController)this.variablesProvider.get(), (DivViewBinder)this.playerProvider.get(), (VideoPlayer)this.errorCollectorProvider.get());
  }
}
