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
    val listener = createCopyRootListener("import", repository, worldDir)
    lateinit var observer: FunctionObserver
    observer = FunctionObserver { result ->
        if (result == "import") repository.internalCopyCreated.removeObserver(observer)
        listener(result)
    }
    repository.internalCopyCreated.observe(lifecycleOwner, observer)

    // This "import" tag must equal the copyRoot passed above.
    repository.createCopyInternal(nativeObject, worldDir, "import")
}
