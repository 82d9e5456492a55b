/*
 * Assigns the given repository directly to the dialog fragment's builderRepository field, without
 * checks; a null repository is stored as null.
 */
package com.draleza.project.builder.fragment;

import com.draleza.project.builder.repository.BuilderRepository;

public abstract class BuilderRecoveryDialogFragmentRepositoryInjector {
  public static void injectRepository(BuilderRecoveryDialogFragment instance,
      BuilderRepository repository) {
    instance.builderRepository = repository;
  }
}
