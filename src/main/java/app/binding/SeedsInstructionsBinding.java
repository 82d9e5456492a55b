/*
 * Exposes the three cards and three pictures of the seeds instruction page, plus its root layout,
 * as public final fields of an abstract Android data binding. A concrete binding calls the
 * protected constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding before assigning each view once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the seeds instruction page: 3 cards in the root layout, each holding a picture.
 */
public abstract class SeedsInstructionsBinding extends ViewDataBinding {

    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments of one type bind by position, so swapping two still compiles unnoticed.
     */
    protected SeedsInstructionsBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView1,
            CardView cardView2,
            CardView cardView3,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.rootLayout = rootLayout;
    }
}
