/*
 * Hosts the libGDX world renderer in an Android activity and links its lifecycle to ad
 * suppression. onCreate builds a WorldAdapter, gives it a back-reference to this activity and
 * starts libGDX, suppressing app-open ads until onDestroy re-enables them. The Back key opens a
 * dialog that either resets the world and shuts down, or starts an import. onDestroy also nulls
 * the static Gdx fields, and CameraInputController.update guards against that with a
 * NullPointerException catch.
 */
package com.draleza.project.modelMap.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.draleza.masterforminecraft.R
import com.draleza.project.view.DefaultPushButton
import interstitial.MonetizationManager

class Launcher : AndroidApplication() {
    private var worldAdapter: WorldAdapter? = null

    private fun showExitDialog() {
        runOnUiThread {
            buildExitDialog(this)
        }
    }

    fun shutdown() {
        exit()

        worldAdapter?.dispose()
    }

    /**
     * Only disposes models and does not call super, so the activity is not finished here.
     */
    public override fun onBackPressed() {
        if(worldAdapter != null) worldAdapter!!.disposeModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = AndroidApplicationConfiguration()

        worldAdapter = WorldAdapter()
        // launcher is set before initialize so the adapter already has it when libGDX starts
        // calling it.
        worldAdapter?.launcher = this

        initialize (worldAdapter, config)

        MonetizationManager.setAppOpenSuppressed(true)
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            Gdx.app.exit()
        }
        catch(e: NullPointerException) {
            // Gdx.app may already be gone at this point.
        }

        // Clearing the static Gdx references means any later access through them fails with a
        // NullPointerException.
        Gdx.app = null
        Gdx.graphics = null
        Gdx.audio = null
        Gdx.input = null
        Gdx.files = null
        Gdx.net = null

        MonetizationManager.setAppOpenSuppressed(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            // Returning false without calling super leaves the rest of Back handling to the
            // framework.
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The layout must contain exit_button and install_here; otherwise findViewById yields null
         * and setting the listener throws.
         */
        private fun buildExitDialog (launcher: Launcher) {
            val alertDialog = Dialog (launcher)
            alertDialog.setContentView(R.layout.fragment_3dmodel_warning)
            val exit = alertDialog.findViewById<DefaultPushButton>(R.id.exit_button)
            val install = alertDialog.findViewById<DefaultPushButton>(R.id.install_here)

            exit.setOnClickListener { v -> onExitClicked(alertDialog, launcher, v) }
            install.setOnClickListener { v -> onInstallHereClicked(alertDialog, launcher, v) }

            // A transparent window background lets only the layout's own shape show.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }

        private fun onExitClicked (alertDialog: Dialog, launcher: Launcher, view: View) {
            alertDialog.cancel()
            if(launcher.worldAdapter != null) launcher.worldAdapter!!.resetWorld()
            // The world is reset before shutdown, which also disposes the adapter.
            launcher.shutdown()
        }

        private fun onInstallHereClicked (alertDialog: Dialog, launcher: Launcher, view: View) {
            alertDialog.cancel()
            if(launcher.worldAdapter != null) launcher.worldAdapter!!.startImport()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Memory management
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }
}
