package com.draleza.project.ixvaVik.fragment

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.draleza.masterforminecraft.R
import com.draleza.project.commons.ToastHelper
import com.draleza.project.ixvaVik.activity.IxvaVikActivity
import com.draleza.project.ixvaVik.viewmodel.IxvaVikViewModel
import databinding.SkinStealerImportDialogBinding
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.z0_2
import u1.c_2

/**
 * Export dialog for a skin. Show it through showWith, which assigns viewModel and activity; a
 * dialog that the system makes again takes its activity, and its export only closes it.
 */
class IxvaVikImportDialog : DialogFragment() {
    private lateinit var binding: SkinStealerImportDialogBinding
    private lateinit var viewModel: IxvaVikViewModel
    private lateinit var activity: IxvaVikActivity
    private val scope = p0_2.a(z0_2.b())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity = requireActivity() as IxvaVikActivity
        val builder = AlertDialog.Builder(requireContext())

        binding = SkinStealerImportDialogBinding.inflate(layoutInflater)

        builder.setView(binding.root)

        binding.exportButton.setOnClickListener { v ->
            onExportClicked(v)
        }

        binding.cancelButton.setOnClickListener { v ->
            onCancelClicked(v)
        }

        return builder.create()
    }

    private fun onExportClicked(v: View) {
        if (!::viewModel.isInitialized) return dismiss()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 writing the skin needs the storage permission
            c_2.a(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { _ ->
                try {
                    viewModel.exportSkin()
                } catch (e: Exception) {
                    Toast.makeText(
                        activity.applicationContext,
                        e.localizedMessage ?: e.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }.a { _ ->
                context?.applicationContext?.let { appContext ->
                    ToastHelper.showToast(appContext, R.string.permission_denied)
                }
            }
        } else {
            // From Android 10 on, no permission is requested before exporting.
            viewModel.exportSkin()
        }

        dismiss()
    }

    private fun onCancelClicked(v: View) {
        // Cancel tells the activity before dismissing. The export path never makes this call.
        activity.onImportCancelled()
        dismiss()
    }

    /**
     * The lateinit fields are set before show(). A dialog shown any other way has no view model,
     * so its export only closes it.
     */
    fun showWith(activity: IxvaVikActivity, viewModel: IxvaVikViewModel) {
        this.viewModel = viewModel
        this.activity = activity
        show(activity.supportFragmentManager, null)
    }
}
