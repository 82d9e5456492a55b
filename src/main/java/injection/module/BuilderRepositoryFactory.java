/*
 * Turns BuilderModule into a Provider. Each get asks the given provider for the dependencies at
 * that moment and passes them to the module.
 */
package injection.module;

import com.draleza.project.builder.repository.BuilderRepository;

import dagger.internal.Provider;

public final class BuilderRepositoryFactory implements Provider<BuilderRepository> {
    private final BuilderModule module;
    private final Provider<AppDependencies> dependenciesProvider;

    private BuilderRepositoryFactory(BuilderModule module, Provider<AppDependencies> dependenciesProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
    }

    public static BuilderRepositoryFactory create(BuilderModule module, Provider<AppDependencies> dependenciesProvider) {
        return new BuilderRepositoryFactory(module, dependenciesProvider);
    }

    @Override
    public BuilderRepository get() {
        // This class does no caching, so every get yields a fresh repository, because the module
        // constructs one per call.
        return module.provideBuilderRepository(dependenciesProvider.get());
    }
}
