/*
 * Shows a message dialog with one or two buttons, built from string resource ids. showWith stores
 * the ids and listeners in fields and then shows the fragment. onCreateDialog reads those fields
 * when it inflates the notification layout, so they must be set before the dialog is created. A
 * zero id means "not given", so the matching view keeps what the layout defines. Either button
 * runs its listener, if there is one, and then dismisses the dialog.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.NotificationDialogBinding
import com.draleza.masterforminecraft.R

/**
 * Initialize with showWith()
 *
 * titleResId - required field, default = 0
 * messageResId - optional
 * okButtonTextResId - optional
 * cancelButtonResId - optional
 * okButtonListener - optional
 * cancelButtonListener - optional
 *
 * Default ok button title ok
 * All buttons  ok and cancel is closed after pressed
 *
 */
class MessageDialog : BaseDialogFragment() {

    /**
     * Zero is the unset marker here and in messageResId and secondButtonTextResId, and
     * onCreateDialog skips the matching view setup for it; buttonTextResId is always applied.
     */
    private var titleResId = 0
    private var messageResId = 0
    private var buttonTextResId: Int = R.string.ok_button
    private var secondButtonTextResId = 0
    private var primaryListener: (() -> Unit)? = null
    private var secondaryListener: (() -> Unit)? = null

    private fun onSecondaryClick(v: View) {
        secondaryListener?.invoke()
        // The listener runs before the dismiss, so it runs while the dialog is still showing.
        dismissAllowingStateLoss()
    }

    private fun onPrimaryClick(v: View) {
        primaryListener?.invoke()
        dismissAllowingStateLoss()
    }

    fun showWith(
            fragmentManager: FragmentManager,
            titleResId: Int,
            messageResId: Int = 0,
            buttonTextResId: Int = R.string.ok_button,
            secondButtonTextResId: Int = 0,
            primaryListener: (() -> Unit)? = null,
            secondaryListener: (() -> Unit)? = null
    ) {
        this.titleResId = titleResId
        this.messageResId = messageResId
        this.buttonTextResId = buttonTextResId
        this.secondButtonTextResId = secondButtonTextResId
        this.primaryListener = primaryListener
        this.secondaryListener = secondaryListener
        show(fragmentManager, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
                requireContext()
        )
        val binding: NotificationDialogBinding =
                NotificationDialogBinding.inflate(layoutInflater)
        if (titleResId != 0) {
            binding.titleText.text = resources.getString(titleResId)
        }
        if (messageResId != 0) {
            binding.descriptionText.text = resources.getString(messageResId)
            binding.descriptionText.visibility = View.VISIBLE
        }
        // Without a second button id, the cancel button keeps its layout visibility and gets no
        // click listener, so secondaryListener is never called.
        if (secondButtonTextResId != 0) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setText(secondButtonTextResId)
            binding.cancelButton.setOnClickListener { onSecondaryClick(it) }
        }

        binding.okButton.setText(buttonTextResId)
        binding.okButton.setOnClickListener { onPrimaryClick(it) }
        builder.setView(binding.root)
        return builder.create()
    }
}
