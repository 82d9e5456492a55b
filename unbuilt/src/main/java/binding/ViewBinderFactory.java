/*
 * Dagger-style factory that makes a ViewBinder from the List supplied by an InstanceProvider. The
 * static create and newInstance let callers build the factory or a binder directly, while get
 * pulls a fresh list and builds a new ViewBinder on every call.
 */
package binding;

import java.util.List;

import providers.InstanceProvider;

public final class ViewBinderFactory implements dagger.internal.d_2 {
    private final InstanceProvider listProvider;

    public ViewBinderFactory(InstanceProvider listProvider) {
        this.listProvider = listProvider;
    }

    public static ViewBinderFactory create(InstanceProvider listProvider) {
        return new ViewBinderFactory(listProvider);
    }

    public static ViewBinder newInstance(List list) {
        return new ViewBinder(list);
    }

    @Override
    public ViewBinder get() {
        // The provider result is cast to a raw List without checking, so a non-List value fails
        // here with ClassCastException.
        return newInstance((List) listProvider.get());
    }
}
