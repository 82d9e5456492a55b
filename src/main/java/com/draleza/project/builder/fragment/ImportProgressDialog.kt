/*
 * Displays an import progress dialog whose bar and text the caller sets through setMessage and
 * updateProgress. The last progress value is kept in a field, so onCreateDialog can set the bar
 * when the view is built after updates have arrived. setMessage and updateProgress write to
 * binding, which exists only once onCreateDialog has run, so calling them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.draleza.project.builder.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.ImportProgressBinding
import com.draleza.project.dialogs.BaseDialogFragment

class ImportProgressDialog : BaseDialogFragment() {

    private lateinit var binding: ImportProgressBinding
    private var progress: Int = 0

    private lateinit var activity: AppCompatActivity

    fun setMessage(text: String) {
        binding.importInfoText.text = text
    }

    fun updateProgress(progress: Int, text: String) {
        Log.d("Test", "Import progress: $progress")
        this.progress = progress

        // Only exactly 100 dismisses; 99 or 101 leaves the dialog open, and the two view writes
        // below still run after dismissal is requested.
        if (progress == 100) {
            dismissAllowingStateLoss()
        }

        binding.importProgressBar.progress = this.progress
        binding.builderPercentageText.text = text
    }

    fun getProgress() = progress

    fun displayIn(activity: AppCompatActivity) {
        this@ImportProgressDialog.activity = activity
        val fragmentManager = activity.supportFragmentManager
        this@ImportProgressDialog.show(fragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())

        binding = ImportProgressBinding.inflate(layoutInflater)
        builder.setView(binding.rootView)
        // Only the bar is set from the stored value; the percentage text is not restored.
        binding.importProgressBar.progress = progress

        return builder.create()
    }

    // Commits with state loss allowed so the dialog can be shown after onSaveInstanceState
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            // On failure the stack trace is printed and the fragment is not added, so later
            // updates still need binding to exist.
            ex.printStackTrace()
        }
    }

}
