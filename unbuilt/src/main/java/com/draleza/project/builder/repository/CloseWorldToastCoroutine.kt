package com.draleza.project.builder.repository

import com.draleza.project.util.ToastHelper

internal suspend fun BuilderRepository.closeWorldToast(toastMessageId: Int) {
    ToastHelper.show(toastMessageId)

    // Unlike closeWorldReset, false goes out before null here.
    importedFor().l(false)
    importedFor().l(null)
    importProgressFor().l(0)
    importInformationFor().l("")
}
