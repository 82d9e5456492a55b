/*
 * Checks whether WRITE_EXTERNAL_STORAGE is currently granted and runs the matching callback.
 */
package com.draleza.project.util

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * Performs the callback based on if the storage permission is granted or not.
     */
    fun checkStoragePermission(activity: Activity, granted: () -> Unit, denied: () -> Unit) {
        // Runs exactly one callback synchronously and never requests the permission itself.
        when {
            ContextCompat.checkSelfPermission(
                activity,
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                granted()
            }
            else -> {
                denied()
            }
        }
    }
}
