/*
 * Fetches a bitmap from a successful Uri task's address and sets it as texture data on the main
 * thread; otherwise nothing happens.
 */
package com.draleza.project.viewmodel

import android.net.Uri
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ConnectionChecker

suspend fun loadTexturePic(task: Task<Uri>, model: ItemViewModel) {
    if (!task.isSuccessful) return
    val bitmap = ConnectionChecker.loadBitmap(task.result.toString()) ?: return
    withContext(Dispatchers.Main) {
        ItemViewModel.texturePicDataOf(model).value = bitmap
    }

}
