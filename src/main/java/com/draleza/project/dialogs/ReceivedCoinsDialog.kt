/*
 * Shows a dialog with the number of coins received, in gold gradient text, with an optional
 * confetti burst and a custom icon. Callers set the count with setCoinCount and the options
 * through showWithOptions before the dialog is built, because onCreateDialog reads coinCount,
 * showKonfettiOnStart and iconResId only once, while inflating. The OK button runs the stored
 * callback and then dismisses the dialog. The same callback also runs if adding the fragment
 * throws. Image heights are set when the dialog is created and again on each configuration change.
 */
package com.draleza.project.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.DialogReceivedCoinsBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.util.ScreenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import java.util.concurrent.TimeUnit

class ReceivedCoinsDialog : BaseDialogFragment(){
    private lateinit var binding: DialogReceivedCoinsBinding
    private var coinCount : Int = 0
    private val scope = CoroutineScope(Dispatchers.IO)
    private var resultTask: (() -> Unit?)? = null

    private var showKonfettiOnStart = false
    private var iconResId: Int? = null

    private fun updateImageSizes() {
        val isLandscape = ScreenUtil.isWiderThanTall(requireContext())
        val isTablet = ScreenUtil.isTablet(requireContext())
        // Only phones in landscape get the smaller heights; tablets keep the default sizes in
        // either orientation.
        if (isLandscape && !isTablet) {
            // Для телефона ландшафтной ориентации
            binding.imageView.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_landscape_height)
            binding.imageViewGlow.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_glow_landscape_height)
        } else {
            // Для планшета или портретной ориентации
            binding.imageView.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_height)
            binding.imageViewGlow.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_glow_height)
        }
    }

    private fun onDismissClick(view: View) {
        // The callback runs before the dialog is dismissed. Allowing state loss keeps dismissal
        // from throwing after the host has saved its state.
        resultTask?.invoke()
        dismissAllowingStateLoss()
    }

    fun showWithOptions(manager: FragmentManager, tag: String?, resultTask: (() -> Unit?)? = null, showKonfettiOnStart: Boolean = false, iconResId: Int? = null) {
        this.showKonfettiOnStart = showKonfettiOnStart
        this.iconResId = iconResId
        // Passing null keeps any callback set earlier instead of clearing it.
        if (resultTask != null) this.resultTask = resultTask
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // If the transaction still throws IllegalStateException, no dialog appears, but the
            // callback is invoked in the catch block so the caller's follow-up still happens.
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
            resultTask?.invoke()
        }
    }

    fun setCoinCount(count:Int){
        coinCount = count
    }

    private fun showKonfetti() {
        val konfettiView = binding.konfettiView
        // Emits at most 100 particles over one second from a point centred horizontally, 45% of
        // the way down the view.
        val party = Party(
            emitter = Emitter(duration = 1, TimeUnit.SECONDS).max(100),
            position = Position.Relative(0.5, 0.45)
        )
        konfettiView.start(party)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Обновляем параметры изображений при изменении ориентации экрана
        updateImageSizes()
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogReceivedCoinsBinding.inflate(layoutInflater)
        // The count is formatted once here, so calling setCoinCount after creation leaves the
        // shown text unchanged.
        binding.textCoinsReceived.setText(getString(R.string.n_coins).format(coinCount))
        binding.okButton.setOnClickListener {
            onDismissClick(it)
        }
        builder.setView(binding.root)

        if (showKonfettiOnStart) {
            showKonfetti()
        }

        updateImageSizes()


        val textPaint: Paint = binding.textCoinsReceived.getPaint()
        val width = textPaint.measureText(binding.textCoinsReceived.text.toString())
        // The gradient runs vertically from the top of the text to one text size down, in pixels.
        // CLAMP repeats the last colour below that point.
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            binding.textCoinsReceived.textSize,
            intArrayOf(
                Color.parseColor("#F5C803"),
                Color.parseColor("#FDF098"),
                Color.parseColor("#FFD842")
            ), null, Shader.TileMode.CLAMP
        )
        binding.textCoinsReceived.getPaint().shader = textShader

        // With no icon given, the image set in the layout stays.
        iconResId?.let {
            binding.imageView.setImageResource(it)
        }

        return builder.create()
    }
}
