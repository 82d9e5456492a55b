package com.draleza.project.builder.repository

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner

internal fun startSchematicImport(
    repository: BuilderRepository,
    lifecycleOwner: LifecycleOwner,
    nativeObject: DocumentFile,
    worldDir: String
) {
    // Registered before createCopyInternal runs, so the "import" result has a listener waiting.
    // It removes itself on that result, so a later import does not start this world's again.
    observeUntil(
        repository.internalCopyCreated,
        lifecycleOwner,
        { it == "import" },
        createCopyRootListener("import", repository, worldDir)
    )

    // This "import" tag must equal the copyRoot passed above.
    repository.createCopyInternal(nativeObject, worldDir, "import")
}
