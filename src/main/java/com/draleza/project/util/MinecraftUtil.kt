/*
 * Talks to one fixed external app package: it reads its version, checks whether it is installed,
 * launches it, and hands it files or server addresses through ACTION_VIEW intents. Failures in the
 * intent senders end in an error toast. The install check can be bypassed by
 * AdState.skipMinecraftCheck.
 */
package com.draleza.project.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import ads.AdState

object MinecraftUtil {
    private val TAG = MinecraftUtil::class.java.simpleName

    fun getMinecraftVersion(): String {
        return try {
            val pInfo =
                App.getAppContext().packageManager.getPackageInfo("com.mojang.minecraftpe", 0)
            // A missing package or a null versionName both land in the catch, so the result is an
            // empty string in either case.
            pInfo.versionName!!
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sends an intent to minecraft to import the file
     */
    fun importFileIntoMinecraft(context: Context, uri: Uri) {
        Log.d(TAG, "importFile: $uri")

        try {
            // The read-URI grant lets the receiving app open a content URI it has no other
            // permission for; NO_HISTORY keeps the launched screen off the back stack.
            val fileIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/octet-stream")
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(fileIntent)
        } catch (e: Exception) {
            ToastHelper.showToast(R.string.error)
            e.printStackTrace()
        }
    }

    fun addExternalServer(context: Context, server: String){
        Log.d(TAG, "importServer: $server")

        // The server string is inserted into the URL as given, without encoding.
        val url = "minecraft://?addExternalServer=${server}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        try{
            context.startActivity(intent)
        }catch (e: ActivityNotFoundException){
            ToastHelper.showToast(R.string.error)
            e.printStackTrace()
        }
    }

    fun isMinecraftInstalled(activity: Activity): Boolean {
        // When this returns true the package is never checked, so launchMinecraft may find no
        // launch intent and do nothing.
        if(AdState.skipMinecraftCheck())
            return true

        return try {
            activity.packageManager.getPackageInfo("com.mojang.minecraftpe", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }


    }

    /**
     * Unlike isMinecraftInstalled, this never consults AdState.
     */
    fun isMinecraftPackageInstalled(context: Context): Boolean {
        return AppUtil.isPackageInstalled(context, "com.mojang.minecraftpe")
    }

    fun launchMinecraft(activity: Activity, packageManager: PackageManager) {
        if (isMinecraftInstalled(activity)) {
            packageManager.getLaunchIntentForPackage("com.mojang.minecraftpe")?.let { activity.startActivity(it) }
        }
    }
}
