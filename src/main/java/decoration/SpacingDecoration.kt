/*
 * Insets every item by the same spacing on all four sides, so neighbouring items end up two
 * spacings apart.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space around every row.
 */
class SpacingDecoration : SpacingDecorationBase() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
