/*
 * Assigns a BuilderRepository straight into a WorldRender's repository field; it must run before
 * that field is read.
 */
package com.draleza.project.modelMap.render;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class WorldRenderRepositoryInjector {
  public static void inject(WorldRender instance, BuilderRepository repository) {
    instance.repository = repository;
  }
}
