/*
 * Shows a save dialog with two buttons that send the current media either to the gallery or into
 * Minecraft. showDialog must run first, because it stores the activity and view model that the
 * click handlers use. Each click tells the activity which action to run (or, on newer Android,
 * saves through the view model), then closes the dialog. onStart then makes the window background
 * transparent and sets its width.
 */
package app.ixvavik.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.IxvaVikSaveBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.ixvaVik.activity.IxvaVikActivity
import com.draleza.project.ixvaVik.viewmodel.IxvaVikViewModel

class IxvaVikDialog : DialogFragment() {

    private lateinit var viewModel: IxvaVikViewModel
    private lateinit var binding: IxvaVikSaveBinding
    /**
     * When this is null, both click handlers return without doing anything, and the dialog stays
     * open.
     */
    private var activity: IxvaVikActivity? = null

    private fun handleFirstClick(v: View?) {
        val d = activity ?: return

        // Below API 29 the activity runs the gallery action; otherwise the view model handles it
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The action is set before the permission check so that the check runs the gallery
            // import, not a previously chosen action.
            d.currentAction = d.importToGalleryAction
            d.checkStoragePermissionAndRun()
            // Unlike dismiss, this does not throw if the activity has already saved its state.
            dismissAllowingStateLoss()
            return
        }

        viewModel.saveMediaToStorage()
        dismissAllowingStateLoss()
    }

    private fun handleSecondClick(v: View?) {
        val d = activity ?: return

        d.currentAction = d.importToMinecraftAction
        d.checkStoragePermissionAndRun()

        dismissAllowingStateLoss()
    }

    fun showDialog(activity: IxvaVikActivity, viewModel: IxvaVikViewModel) {
        this.viewModel = viewModel
        this.activity = activity
        show(activity.supportFragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        // Inflate the layout
        binding = IxvaVikSaveBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        binding.galleryButton.setOnClickListener { v -> handleFirstClick(v) }
        binding.minecraftButton.setOnClickListener { v -> handleSecondClick(v) }

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes keeps every window setting except the width, which is
        // overwritten below.
        layoutParams.copyFrom(dialog?.window?.attributes)

        // getDimension returns pixels as a float, and toInt drops the fraction, so 300.7 becomes
        // 300.
        val dialogWidth = resources.getDimension(R.dimen.dialog_versions_width).toInt()
        layoutParams.width = dialogWidth
        dialog?.window?.attributes = layoutParams
    }
}
