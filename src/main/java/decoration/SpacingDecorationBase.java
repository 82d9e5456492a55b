/*
 * Holds the spacing and column count that subclasses read in getItemOffsets; setSpacing and
 * setSizeGridSpacingPx both write one field.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacingDecorationBase extends RecyclerView.ItemDecoration {
    protected int spacing;
    /**
     * Starts at 1, so the grid subclass's division by the column count works before any
     * setGridSize call.
     */
    protected int gridSize = 1;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSizeGridSpacingPx() {
        return spacing;
    }

    public void setSizeGridSpacingPx(int spacing) {
        this.spacing = spacing;
    }

    /** The grid's number of columns. */
    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }
}
