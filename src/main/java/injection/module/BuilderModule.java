/*
 * Builds a BuilderRepository from the dependencies' context, a new instance on each call.
 */
package injection.module;

import com.draleza.project.builder.repository.BuilderRepository;

public class BuilderModule {
    public BuilderRepository provideBuilderRepository(AppDependencies dependencies) {
        return new BuilderRepository(dependencies.context);
    }
}
