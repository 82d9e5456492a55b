/*
 * Holds direct references to the views of the packs instruction page for Android data binding, so
 * callers reach each card, picture and text without looking them up by id. The class is abstract:
 * a concrete binding calls the protected constructor, which hands the binding component, root view
 * and local field count to ViewDataBinding and then stores every view in a public final field that
 * is set once and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the packs instruction page: 6 cards in the root layout, each holding a picture under its text.
 */
public abstract class PacksInstructionsBinding extends ViewDataBinding {

    /**
     * Six cards, one field each; the binding keeps no array of them, so a caller that wants to
     * loop over them must gather the fields itself.
     */
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final CardView cardView4;
    public final CardView cardView5;
    public final CardView cardView6;
    /**
     * The first picture's field has no number, so the pictures run imageView, then imageView2 to
     * imageView6.
     */
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ConstraintLayout rootLayout;
    /**
     * Six text views numbered 10 to 14 and then 9: textView9 is declared and passed last rather
     * than first, so its place in the argument list must follow that order.
     */
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView9;

    /**
     * Views reach their fields by argument position alone, so swapping two arguments of the same
     * type still compiles but wires the wrong view to the field.
     */
    protected PacksInstructionsBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView1,
            CardView cardView2,
            CardView cardView3,
            CardView cardView4,
            CardView cardView5,
            CardView cardView6,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            ImageView imageView6,
            ConstraintLayout rootLayout,
            TextView textView10,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView9) {
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.rootLayout = rootLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView9 = textView9;
    }
}
