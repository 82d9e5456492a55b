package com.draleza.project.commons

import android.app.Activity
import android.content.Intent
import com.draleza.project.core.models.ItemModel

/** Shares an item: its name and its download link, to an app the user picks. */
class ShareDialog {
    fun share(activity: Activity, item: ItemModel) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.name)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "${item.name} ${item.file_link}")
        activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
    }
}
