/*
 * Sets the import activity's builderRepository field to the given repository by direct assignment,
 * with no checks.
 */
package com.draleza.project.builder.activity;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class BuilderImportActivityRepositoryInjector {
  public static void injectRepository(BuilderImportActivity instance, BuilderRepository repository) {
    instance.builderRepository = repository;
  }
}
