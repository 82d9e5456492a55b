/*
 * Shows a shop prompt whose single button logs an analytics click, runs the stored callback and
 * dismisses the dialog. showWithCallback stores the callback before showing. This order matters
 * because the overridden show runs that same callback when adding the fragment throws
 * IllegalStateException, so the caller's flow continues either way.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.PremiumInfoDialogBinding
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager

/**
 * Shows a prompt before the shop is opened.
 * Initialize as ShopPromptDialog().showWithCallback(fragmentManager, fragmentTag, callback)
 * Callback runs when user press ok button, or when the dialog cannot be shown
 */
class ShopPromptDialog : BaseDialogFragment() {

    /**
     * Stays uninitialized when a null callback is passed, which is why every call is guarded by
     * isInitialized.
     */
    private lateinit var resultTask: () -> Unit
    private lateinit var binding: PremiumInfoDialogBinding

    private fun onGetItNowClick(view: View) {
        FirebaseAnalyticsManager.logEvent(
                requireContext(),
                "click_get_it_now_shop_screen_button"
        )
        if (this::resultTask.isInitialized) {
            resultTask.invoke()
        }
        dismissAllowingStateLoss()
    }

    fun showWithCallback(
            manager: FragmentManager,
            tag: String?,
            callback: (() -> Unit)?
    ) {
        callback?.let { this.resultTask = it }
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
                requireContext()
        )
        binding = PremiumInfoDialogBinding.inflate(layoutInflater)
        binding.okButton.setOnClickListener { onGetItNowClick(it) }
        builder.setView(binding.root)
        return builder.create()
    }

    /**
     * Adds the fragment with commitAllowingStateLoss rather than the base show. Any
     * IllegalStateException that is still thrown is printed, and the callback runs in place of the
     * dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            //Fix crash if state loss
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            if (this::resultTask.isInitialized) {
                resultTask.invoke()
            }
        }
    }
}
