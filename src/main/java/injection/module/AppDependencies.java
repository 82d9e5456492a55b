package injection.module;

import android.content.Context;

/** What the component takes from the app: its context. */
public class AppDependencies {
    public final Context context;

    public AppDependencies(Context context) {
        this.context = context;
    }
}
