package com.draleza.project;

import java.lang.reflect.Field;
import java.util.Map;

/** Statics outlive a test in one JVM: tests forget those they rely on. */
public final class Statics {
    private Statics() {}

    /** Sets a static field (a singleton's instance) back to null. */
    public static void forget(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** FileProvider keeps the folders of the first test that used it; each test's files lie in its own folder. */
    public static void forgetFileProviderFolders() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The process lifecycle counts the activities that earlier tests started and never stopped, and
     * a night mode change recreates their screens: a test that drives either starts from none.
     */
    public static void forgetStartedActivities() throws Exception {
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
            Field field = process.getClass().getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(process, 0);
        }
        for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
            Field field = process.getClass().getDeclaredField(sent);
            field.setAccessible(true);
            field.setBoolean(process, true);
        }
        Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }
}
