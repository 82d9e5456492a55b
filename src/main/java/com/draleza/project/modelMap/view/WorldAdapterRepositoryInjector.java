/*
 * Assigns a BuilderRepository straight into a WorldAdapter's builderRepository field, so it must
 * run before the adapter reads it.
 */
package com.draleza.project.modelMap.view;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class WorldAdapterRepositoryInjector {
  public static void inject(WorldAdapter instance, BuilderRepository repository) {
    instance.builderRepository = repository;
  }
}
