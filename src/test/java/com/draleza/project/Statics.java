package com.draleza.project;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/** Statics outlive a test in one JVM: tests forget those they rely on. */
public final class Statics {
    private Statics() {}

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Sets a static field (a singleton's instance) back to null. */
    public static void forget(Class<?> owner, String name) throws Exception {
        field(owner, name).set(null, null);
    }

    /** FileProvider keeps the folders of the first test that used it; each test's files lie in its own folder. */
    public static void forgetFileProviderFolders() throws Exception {
        ((Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache").get(null)).clear();
    }

    /**
     * The process lifecycle counts the activities that earlier tests started and never stopped, and
     * a night mode change recreates their screens: a test that drives either starts from none.
     */
    public static void forgetStartedActivities() throws Exception {
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
            field(process.getClass(), counter).setInt(process, 0);
        }
        for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
            field(process.getClass(), sent).setBoolean(process, true);
        }
        ((Collection<?>) field(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates").get(null)).clear();
    }
}
