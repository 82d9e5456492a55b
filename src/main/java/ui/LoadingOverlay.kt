package ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

object LoadingOverlay {
    /**
     * Puts the loader over the target view (centred on it) inside the target's ConstraintLayout.
     */
    fun show(layout: ConstraintLayout, loader: View, target: View) {
        loader.id = View.generateViewId()
        layout.addView(loader, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = target.id
            bottomToBottom = target.id
            startToStart = target.id
            endToEnd = target.id
        })
    }
}
