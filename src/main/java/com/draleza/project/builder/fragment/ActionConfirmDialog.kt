/*
 * Shows a confirmation dialog built from the ImportSuccessBinding layout, with a cancel button and
 * an OK button. OK passes the stored activity and its package manager to
 * MinecraftUtil.launchMinecraft and then dismisses the dialog. Callers use displayIn, which stores
 * the activity and adds the fragment through the overridden show. onCreateDialog also sets
 * activity, so the OK handler has one when the dialog is built.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.ImportSuccessBinding
import com.draleza.project.dialogs.BaseDialogFragment
import com.draleza.project.util.MinecraftUtil

class ActionConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: ImportSuccessBinding
    /**
     * Reading this before displayIn or onCreateDialog has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * activity is set by displayIn, and again by onCreateDialog for a dialog that the system made
     * again with its activity.
     */
    private fun onActionClicked(view: View) {
        val packageManager = activity.packageManager
        MinecraftUtil.launchMinecraft(activity, packageManager)
        dismissAllowingStateLoss()
    }

    fun displayIn(activity: AppCompatActivity) {
        this@ActionConfirmDialog.activity = activity
        val fragmentManager = activity.supportFragmentManager
        this@ActionConfirmDialog.show(fragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = requireActivity() as AppCompatActivity
        val builder = AlertDialog.Builder(requireContext())
        binding = ImportSuccessBinding.inflate(layoutInflater)
        builder.setView(binding.rootView)

        // Both listeners hold the binding inflated just above, so a rebuilt dialog gets fresh
        // handlers.
        binding.buttonImportCancel.setOnClickListener { onCancelClicked(it) }
        binding.buttonImportOk.setOnClickListener { onActionClicked(it) }

        return builder.create()
    }

    // Commits with state loss allowed so the dialog can be shown after onSaveInstanceState
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

}
