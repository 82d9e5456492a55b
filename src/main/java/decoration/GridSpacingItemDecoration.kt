package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid of mSpanCount columns.
 */
class GridSpacingItemDecoration : SpacingDecorationBase() {
    var mSpacing
        get() = spacing
        set(value) { spacing = value }
    var mSpanCount
        get() = gridSize
        set(value) { gridSize = value }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildAdapterPosition(view) % mSpanCount
        outRect.left = mSpacing - column * mSpacing / mSpanCount
        outRect.right = (column + 1) * mSpacing / mSpanCount
        outRect.bottom = mSpacing
    }
}
