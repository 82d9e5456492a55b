/*
 * Offsets grid cells so each gap between columns and both outer edges equal mSpacing, with
 * mSpacing below each cell; both properties read and write the base class's fields.
 */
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
        val position = parent.getChildAdapterPosition(view)
        val column = (if (position == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else position) % mSpanCount
        // With spacing 12 and 3 columns, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12,
        // so neighbours meet at 12.
        outRect.left = mSpacing - column * mSpacing / mSpanCount
        outRect.right = (column + 1) * mSpacing / mSpanCount
        outRect.bottom = mSpacing
    }
}
