package injection.component;

import com.draleza.project.activity.LoadingActivity;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.builder.activity.BuilderImportActivity;
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment;

/** The app's component: sets the injected members of each screen that asks for them. */
public interface ActivityInjector {
    void inject(MainActivity activity);

    void inject(BuilderRecoveryDialogFragment fragment);

    void inject(LoadingActivity activity);

    void inject(BuilderImportActivity activity);
}
