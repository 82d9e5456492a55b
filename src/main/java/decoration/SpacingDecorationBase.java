package decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacingDecorationBase extends RecyclerView.ItemDecoration {
    protected int spacing;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
