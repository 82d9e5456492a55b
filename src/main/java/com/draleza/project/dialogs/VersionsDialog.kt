package com.draleza.project.dialogs

import androidx.appcompat.app.AlertDialog
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.viewmodel.ContentListViewModel

/**
 * Lets the user pick the game version whose entries a category screen shows, or all of them.
 */
class VersionsDialog {
    fun showVersions(activity: MainActivity, viewModel: ContentListViewModel) {
        val versions = viewModel.versions()
        val choices = arrayOf(activity.getString(R.string.all_version)) + versions
        AlertDialog.Builder(activity)
            .setTitle(R.string.sort_by_version)
            .setItems(choices) { _, which -> viewModel.showVersion(if (which == 0) null else versions[which - 1]) }
            .show()
    }
}
