/*
 * Wraps one AppDependencies instance as a Provider whose get returns that same instance each time,
 * so every consumer shares it; callers obtain it through create.
 */
package injection.module;

import dagger.internal.Provider;

public final class AppDependenciesProviderFactory implements Provider<AppDependencies> {
    private final AppDependencies dependencies;

    private AppDependenciesProviderFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AppDependenciesProviderFactory create(AppDependencies dependencies) {
        return new AppDependenciesProviderFactory(dependencies);
    }

    @Override
    public AppDependencies get() {
        return dependencies;
    }
}
