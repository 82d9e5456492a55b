/*
 * Gives a PixelArtActivity its BuilderRepository by writing the repository straight into the
 * activity's builderRepository field.
 */
package com.draleza.project.pixelArt;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class PixelArtActivityInjector {
  public static void injectRepository(PixelArtActivity instance, BuilderRepository repository) {
    instance.builderRepository = repository;
  }
}
