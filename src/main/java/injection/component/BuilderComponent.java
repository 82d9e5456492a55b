/*
 * Builds a dependency-injection component that hands one shared BuilderRepository to activities, a
 * fragment, view models and world views. Builder collects a required AppDependencies and an
 * optional BuilderModule, then build creates ComponentImpl. ComponentImpl wraps the dependencies
 * and repository factories in DoubleCheck providers, so each object is made once per component and
 * reused by every inject call. Several inject overloads have empty bodies and set nothing. The
 * inject calls only read providers fixed at construction, so they can run in any order.
 */
package injection.component;

import com.draleza.project.activity.LoadingActivity;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.builder.activity.BuilderActivity;
import com.draleza.project.builder.activity.BuilderActivityRepositoryInjector;
import com.draleza.project.builder.activity.BuilderImportActivity;
import com.draleza.project.builder.activity.BuilderImportActivityRepositoryInjector;
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment;
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragmentRepositoryInjector;
import com.draleza.project.builder.repository.BuilderRepository;
import com.draleza.project.dialogs.NotEnoughCoinsDialog;
import com.draleza.project.evteVel.activity.GuideMainActivity;
import com.draleza.project.evteVel.activity.GuideSearchActivity;
import com.draleza.project.pixelArt.PixelArtActivity;
import com.draleza.project.pixelArt.PixelArtActivityInjector;
import com.draleza.project.viewmodel.CategoryModuleViewModel;
import com.draleza.project.viewmodel.ItemViewModel;
import com.draleza.project.modelMap.render.WorldRender;
import com.draleza.project.modelMap.render.WorldRenderRepositoryInjector;
import com.draleza.project.modelMap.view.WorldAdapter;
import com.draleza.project.modelMap.view.WorldAdapterRepositoryInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import injection.module.AppDependencies;
import injection.module.AppDependenciesProviderFactory;
import injection.module.BuilderModule;
import injection.module.BuilderRepositoryFactory;
import injection.module.NetworkModule;

public abstract class BuilderComponent {

    /**
     * Each call returns a fresh Builder, so separately built components do not share a repository.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BuilderModule builderModule;
        private AppDependencies appDependencies;

        /**
         * A missing BuilderModule is replaced by a default one, but a missing AppDependencies is
         * not: checkBuilderRequirement throws IllegalStateException when appDependencies was never
         * set.
         */
        public ActivityInjector build() {
            if (builderModule == null) {
                builderModule = new BuilderModule();
            }
            Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
            return new ComponentImpl(builderModule, appDependencies);
        }

        /**
         * checkNotNull throws NullPointerException here, so a null argument is rejected before
         * build and the last non-null call wins.
         */
        public Builder appDependencies(AppDependencies dependencies) {
            appDependencies = (AppDependencies) Preconditions.checkNotNull(dependencies);
            return this;
        }

        // The network module is only null-checked; the component does not use it.
        public Builder networkModule(NetworkModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements ActivityInjector {
        private Provider<AppDependencies> dependenciesProvider;
        private Provider<BuilderRepository> repositoryProvider;
        private final ComponentImpl componentImpl = this;

        private ComponentImpl(BuilderModule builderModule, AppDependencies appDependencies) {
            initialize(builderModule, appDependencies);
        }

        /**
         * Order matters: dependenciesProvider must exist before the repository factory is created,
         * because that factory receives it as its source of AppDependencies.
         */
        private void initialize(BuilderModule builderModule, AppDependencies appDependencies) {
            // DoubleCheck makes the wrapped factory run at most once, lazily on the first get, and
            // returns that same instance afterwards, also across threads.
            dependenciesProvider = DoubleCheck.provider(AppDependenciesProviderFactory.create(appDependencies));
            // Because this provider is also wrapped in DoubleCheck, every injector in this class
            // receives the identical BuilderRepository instance.
            repositoryProvider = DoubleCheck.provider(BuilderRepositoryFactory.create(builderModule, dependenciesProvider));
        }

        /**
         * Each private inject helper passes the cached repository to a per-type injector and
         * returns the same object it was given.
         */
        private PixelArtActivity injectPixelArtActivity(PixelArtActivity activity) {
            PixelArtActivityInjector.injectRepository(activity, (BuilderRepository) repositoryProvider.get());
            return activity;
        }

        private BuilderActivity injectBuilderActivity(BuilderActivity activity) {
            BuilderActivityRepositoryInjector.injectRepository(activity, (BuilderRepository) repositoryProvider.get());
            return activity;
        }

        private BuilderImportActivity injectBuilderImportActivity(BuilderImportActivity activity) {
            BuilderImportActivityRepositoryInjector.injectRepository(activity, (BuilderRepository) repositoryProvider.get());
            return activity;
        }

        private BuilderRecoveryDialogFragment injectBuilderRecoveryDialogFragment(BuilderRecoveryDialogFragment fragment) {
            BuilderRecoveryDialogFragmentRepositoryInjector.injectRepository(fragment, (BuilderRepository) repositoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(BuilderActivity activity) {
            injectBuilderActivity(activity);
        }

        @Override
        public void inject(ItemViewModel viewModel) {
            // View models receive the repository by direct field assignment instead of through an
            // injector helper, so the field must stay accessible from this package.
            viewModel.builderRepository = (BuilderRepository) repositoryProvider.get();
        }

        @Override
        public void inject(CategoryModuleViewModel viewModel) {
            viewModel.repository = (BuilderRepository) repositoryProvider.get();
        }

        private WorldAdapter injectWorldAdapter(WorldAdapter adapter) {
            WorldAdapterRepositoryInjector.inject(adapter, (BuilderRepository) repositoryProvider.get());
            return adapter;
        }

        private WorldRender injectWorldRender(WorldRender render) {
            WorldRenderRepositoryInjector.inject(render, (BuilderRepository) repositoryProvider.get());
            return render;
        }

        @Override
        public void inject(WorldAdapter adapter) {
            injectWorldAdapter(adapter);
        }

        @Override
        public void inject(WorldRender render) {
            injectWorldRender(render);
        }

        /**
         * Empty overloads exist only to satisfy ActivityInjector; calling them leaves the target
         * unchanged.
         */
        @Override
        public void inject(MainActivity activity) {
        }

        @Override
        public void inject(GuideSearchActivity activity) {
        }

        @Override
        public void inject(BuilderRecoveryDialogFragment fragment) {
            injectBuilderRecoveryDialogFragment(fragment);
        }

        @Override
        public void inject(LoadingActivity activity) {
        }

        @Override
        public void inject(NotEnoughCoinsDialog dialog) {
        }

        @Override
        public void inject(BuilderImportActivity activity) {
            injectBuilderImportActivity(activity);
        }

        @Override
        public void inject(PixelArtActivity activity) {
            injectPixelArtActivity(activity);
        }

        @Override
        public void inject(GuideMainActivity activity) {
        }
    }
}

