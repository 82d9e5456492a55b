/*
 * Dagger factory that builds a DivActionHandler from a raw Map and an ActionDelegate, resolving
 * both providers on each get().
 */
package com.yandex.div.core.view2;

import java.util.Map;

import action.ActionDelegate;
import dagger.internal.Factory;

public final class ViewTypeFactory implements Factory {
    /**
     * Resolved to the raw Map, which is passed first.
     */
    private final wc.a_2 mapProvider;
    /**
     * Resolved to the ActionDelegate, which is passed second.
     */
    private final wc.a_2 handlerProvider;

    public ViewTypeFactory(wc.a_2 mapProvider, wc.a_2 handlerProvider) {
        this.mapProvider = mapProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ViewTypeFactory create(wc.a_2 mapProvider, wc.a_2 handlerProvider) {
        return new ViewTypeFactory(mapProvider, handlerProvider);
    }

    public static DivActionHandler newInstance(Map map, ActionDelegate handler) {
        return new DivActionHandler(map, handler);
    }

    @Override
    public DivActionHandler get() {
        // The Map is raw, so only the cast to Map is checked here, not its key or value types; a
        // provider of the wrong type throws ClassCastException.
        return newInstance((Map) mapProvider.get(), (ActionDelegate) handlerProvider.get());
    }
}
