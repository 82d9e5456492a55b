/*
 * Shows a two-button prompt asking the user to allow storage access for the builder screen.
 * showBuilderDialog stores the BuilderActivity and adds the fragment through a transaction that
 * tolerates state loss. onCreateDialog inflates the layout and wires the Allow and Deny buttons,
 * and onStart makes the window transparent and sets its width from a dimension resource. Allow
 * asks the host activity to run its storage permission check, Deny shows a permission-denied
 * toast, and both then dismiss the dialog allowing state loss.
 */
package com.draleza.project.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.binding.BuilderPermissionDialogBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.activity.BuilderActivity

class BuilderPermissionDialog : BaseDialogFragment() {
    /**
     * Set only by showBuilderDialog; if the dialog is shown any other way this stays null and
     * onConfirmClick falls back to the attached activity.
     */
    private var builderActivity: BuilderActivity? = null
    private var nativeAd: NativeAd? = null
    private lateinit var binding: BuilderPermissionDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = BuilderPermissionDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        binding.denyButton.setOnClickListener { onDenyClick(it) }
        binding.allowButton.setOnClickListener { onConfirmClick(it) }
        return builder.create()
    }

    fun showBuilderDialog(activity: BuilderActivity) {
        builderActivity = activity
        // The !! cannot fail because the field was just assigned; show is the override below, so
        // the add is committed allowing state loss.
        show(builderActivity!!.supportFragmentManager, null)
    }

    override fun onStart() {
        // A BadTokenException raised while the window is set up is swallowed, so a dialog whose
        // window token is gone does not crash the app.
        try {
            super.onStart()
            // Window styling is skipped when the host activity is already finishing; the cast
            // assumes the dialog's context is an Activity.
            if ((context as Activity?)!!.isFinishing) {
                return
            }

            // make the window background transparent
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The current attributes are copied so only the width changes, and the copy must be
            // assigned back for the window to apply it.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog?.window?.attributes)
            layoutParams.width = resources.getDimension(R.dimen.dialog_versions_width).toInt()
            dialog?.window?.attributes = layoutParams
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }

    private fun onConfirmClick(view: View) {
        // The stored activity wins; otherwise the fragment's own activity is used if it is a
        // BuilderActivity, and the click is ignored if neither exists.
        val host = builderActivity ?: activity as? BuilderActivity
        if (host == null) {
            return
        }
        // The permission request is left to the activity; dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the state has been saved.
        host.checkStoragePermission()
        dismissAllowingStateLoss()
    }

    private fun onDenyClick(view: View) {
        // The application context keeps the toast independent of the dialog being dismissed on the
        // next line.
        Toast.makeText(requireContext().applicationContext, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Committing allowing state loss lets the dialog be added even after the activity
            // saved its state; any remaining IllegalStateException is only printed.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        nativeAd?.destroy()
    }
}
