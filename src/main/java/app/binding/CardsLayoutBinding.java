package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Field names and argument order differ: textView9 comes last in the constructor, after textView10
 * and textView11.
 */
public abstract class CardsLayoutBinding extends ViewDataBinding {
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ConstraintLayout rootLayout;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView9;

    /**
     * Views must be passed in constructor order, not name order. The types cannot catch a swap
     * among the three TextViews.
     */
    protected CardsLayoutBinding(Object obj, View view, int i, CardView cardView, CardView cardView2, CardView cardView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ConstraintLayout constraintLayout, TextView textView12, TextView textView13, TextView textView14) {
        super(obj, view, i);
        cardView1 = cardView;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        imageView = imageView4;
        imageView2 = imageView5;
        imageView3 = imageView6;
        rootLayout = constraintLayout;
        textView10 = textView12;
        textView11 = textView13;
        textView9 = textView14;
    }
}
