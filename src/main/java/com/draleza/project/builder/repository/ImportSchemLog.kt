/*
 * Posts a status line built from the step count, a localized label and the block total.
 */
package com.draleza.project.builder.repository

import com.draleza.masterforminecraft.R
import kotlin.jvm.internal.Ref

internal fun logWrittenBlocks(repository: BuilderRepository, step: Ref.IntRef, numberOfBlock: Int) {
    val writtenBlocks =
        repository.context.resources.getString(R.string.written_blocks)
    // postValue works from background threads; step 3 with 500 blocks gives "3 <label> 500".
    repository.importInformation.postValue("${step.element} $writtenBlocks $numberOfBlock")
}
