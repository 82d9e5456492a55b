package injection;

import injection.component.ActivityInjector;

/** Holds the app's one component, built by App at its start. */
public final class ComponentHolder {
    private static ActivityInjector component;

    private ComponentHolder() {
    }

    public static ActivityInjector getComponent() {
        return component;
    }

    public static void setComponent(ActivityInjector component) {
        ComponentHolder.component = component;
    }
}
