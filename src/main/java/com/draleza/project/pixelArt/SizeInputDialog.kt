/*
 * A dialog that asks for a width and a height, clamps them to 10–683 and 10–384, and passes them
 * to the callback given to showWithResult. When the keep-ratio box is checked, editing one field
 * rewrites the other using aspectRatio (width over height). This happens on every text change
 * through the two watchers and again when Enter is pressed. showWithResult must be called to set
 * both the ratio and the callback. After the system recreates the dialog, the ratio comes back
 * from the saved state but the callback does not, so OK then closes without a result.
 */
package com.draleza.project.pixelArt

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.FragmentManager

import app.binding.PixelArtResizeDialogBinding

import com.draleza.project.dialogs.BaseDialogFragment

class SizeInputDialog : BaseDialogFragment() {

    /**
     * Text a watcher is about to write into the other field; it is reset to "" right after, so
     * only that one echo is ignored.
     */
    private var widthText = ""
    private var heightText = ""

    /**
     * Width over height; set by showWithResult and kept in the saved state for a dialog that the
     * system makes again.
     */
    private var aspectRatio = 0f

    private val minWidth = 10
    private val maxWidth = 683
    private val minHeight = 10
    private val maxHeight = 384

    /**
     * Set only by showWithResult; OK checks that it is initialized before calling it.
     */
    private lateinit var resultTask: (Int, Int) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) aspectRatio = savedInstanceState.getFloat("aspectRatio")
        val dialog = AlertDialog.Builder(requireContext())
        val binding = PixelArtResizeDialogBinding.inflate(layoutInflater)

        binding.okButton.setOnClickListener { view ->
            onOkClicked(binding, view)
        }

        binding.widthEdit.setOnKeyListener { view, key, event ->
            onWidthKey(binding, view, key, event)
        }
        binding.widthEdit.addTextChangedListener(WidthWatcher(binding))

        binding.heightEdit.setOnKeyListener { view, key, event ->
            onHeightKey(binding, view, key, event)
        }
        binding.heightEdit.addTextChangedListener(HeightWatcher(binding))

        dialog.setView(binding.root)

        return dialog.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("aspectRatio", aspectRatio)
    }

    private fun onOkClicked(binding: PixelArtResizeDialogBinding, v: View) {
        // If either field is empty, no result is sent and the dialog just closes.
        if (binding.widthEdit.text.toString() != "" && binding.heightEdit.text.toString() != "") {
            // For example, "900" becomes 683 and "5" becomes 10.
            val clampedWidth = parseAndClamp(binding.widthEdit.text.toString(), minWidth, maxWidth)
            val clampedHeight = parseAndClamp(binding.heightEdit.text.toString(), minHeight, maxHeight)
            if (::resultTask.isInitialized) resultTask(clampedWidth, clampedHeight)
        }
        dismissAllowingStateLoss()
    }

    private fun onWidthKey(binding: PixelArtResizeDialogBinding, v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Reacts only to the key-down half of Enter, so one press is handled once.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // An empty field consumes Enter and changes nothing.
            if (binding.widthEdit.text.toString() == "") return true
            val clamped = parseAndClamp(binding.widthEdit.text.toString(), minWidth, maxWidth)
            if (binding.keepRatioCheck.isChecked) {
                // With a ratio of 1.5, a width of 300 sets the height to 200; the fraction is cut
                // off, not rounded.
                binding.heightEdit.setText((clamped / this.aspectRatio).toInt().toString())
            }
            binding.widthEdit.setText(clamped.toString())
            // Returning false lets the Enter event continue to the field's default handling.
            return false
        }
        return false
    }

    private fun onHeightKey(binding: PixelArtResizeDialogBinding, v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (binding.heightEdit.text.toString() == "") return true
            val clamped = parseAndClamp(binding.heightEdit.text.toString(), minHeight, maxHeight)
            if (binding.keepRatioCheck.isChecked) {
                // With a ratio of 1.5, a height of 200 sets the width to 300.
                binding.widthEdit.setText((this.aspectRatio * clamped).toInt().toString())
            }
            binding.heightEdit.setText(clamped.toString())
        }
        return false
    }

    /**
     * Input that is not numeric, or that is too large for an Int such as "99999999999", falls back
     * to max instead of failing.
     */
    private fun parseAndClamp(num: String, min: Int, max: Int): Int {
        return try {
            num.toInt().coerceAtLeast(min).coerceAtMost(max)
        } catch (e: NumberFormatException) {
            max
        }
    }

    fun showWithResult(
        fragmentManager: FragmentManager,
        aspectRatio: Float,
        resultTask: (Int, Int) -> Unit
    ) {
        this.aspectRatio = aspectRatio
        this.resultTask = resultTask
        // Passes an empty tag to the fragment manager.
        show(fragmentManager, "")
    }

    inner class WidthWatcher(private val binding: PixelArtResizeDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val text = binding.widthEdit.text.toString()
            // Skips text equal to what HeightWatcher is writing, so the two watchers don't echo
            // each other endlessly.
            if (text != "" && text != widthText) {
                // The width is clamped before the height is derived, so typing "1" derives the
                // height from 10.
                val clamped = parseAndClamp(text, minWidth, maxWidth)
                if (binding.keepRatioCheck.isChecked) {
                    heightText = (clamped / aspectRatio).toInt().toString()
                    // setText runs HeightWatcher at once; because its text equals heightText,
                    // HeightWatcher returns without writing the width back.
                    binding.heightEdit.setText(heightText)
                    heightText = ""
                }
            }
        }
    }

    inner class HeightWatcher(private val binding: PixelArtResizeDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val text = binding.heightEdit.text.toString()
            if (text != "" && text != heightText) {
                val clamped = parseAndClamp(text, minHeight, maxHeight)
                if (binding.keepRatioCheck.isChecked) {
                    // Mirrors WidthWatcher: the width is the clamped height times the ratio, cut
                    // to an integer.
                    widthText = (aspectRatio * clamped).toInt().toString()
                    binding.widthEdit.setText(widthText)
                    widthText = ""
                }
            }
        }
    }
}
