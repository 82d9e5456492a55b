package com.draleza.project.builder.repository

import androidx.lifecycle.a0_2
import d0.a_2

internal fun startSchematicImport(
    repository: BuilderRepository,
    lifecycleOwner: a0_2,
    nativeObject: a_2,
    worldDir: String
) {
    // Registered before createCopyInternal runs, so the "import" result has a listener waiting.
    repository.internalCopyCreated.f(
        lifecycleOwner,
        BuilderRepository.FunctionObserver(createCopyRootListener("import", repository, worldDir))
    )

    // This "import" tag must equal the copyRoot passed above.
    repository.createCopyInternal(nativeObject, worldDir, "import")
}
