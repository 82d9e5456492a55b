/*
 * Maps names to Android view ids. The first call with a name generates a new id through ViewCompat
 * and stores it, and every later call with that name returns the stored id.
 */
package com.yandex.div.core.view2;

import androidx.core.view.ViewCompat;

import java.util.Map;

public final class ViewIdStore {
    private final Map viewIds;

    public ViewIdStore() {
        viewIds = new java.util.LinkedHashMap();
    }

    public final int getViewId(String name) {
        // A null name gets -1 and is never stored, so it does not take up a generated id.
        if (name == null) {
            return -1;
        }

        Object viewId = viewIds.get(name);
        if (viewId == null) {
            // The int is boxed to Integer for the raw map, and the Number cast below unboxes it
            // again.
            viewId = ViewCompat.generateViewId();
            viewIds.put(name, viewId);
        }

        return ((Number) viewId).intValue();
    }
}
