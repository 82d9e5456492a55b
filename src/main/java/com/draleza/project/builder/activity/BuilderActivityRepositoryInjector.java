/*
 * Assigns the given repository straight into the activity's builderRepository field, with no
 * checks; null passes through.
 */
package com.draleza.project.builder.activity;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class BuilderActivityRepositoryInjector {
  public static void injectRepository(BuilderActivity instance, BuilderRepository repository) {
    instance.builderRepository = repository;
  }
}
