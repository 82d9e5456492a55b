/*
 * Sets backUpAvailability true when the backup list has items, false when it is empty.
 */
package com.draleza.project.viewmodel

import backup.BackupItem

private suspend fun ItemViewModel.updateBackUpAvailability(it: List<BackupItem>) {
    backUpAvailability.value = it.isNotEmpty()
}
