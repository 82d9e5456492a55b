/*
 * Shows the toast for the given message resource id through ToastHelper.
 */
package com.draleza.project.builder.repository

import com.draleza.project.util.ToastHelper

internal suspend fun showToast(toastMessageId: Int) {
    ToastHelper.showToast(toastMessageId)
}
