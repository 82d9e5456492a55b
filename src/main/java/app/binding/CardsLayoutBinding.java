/*
 * Typed holder for three CardView, three ImageView and three TextView children and one
 * ConstraintLayout, each kept in a public final field that is set once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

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
     * The fields are assigned by parameter name. Several parameters share a type, so two swapped
     * arguments of one type still compile but bind the wrong view.
     */
    protected CardsLayoutBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView1, CardView cardView2, CardView cardView3, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout rootLayout, TextView textView10, TextView textView11, TextView textView9) {
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.rootLayout = rootLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView9 = textView9;
    }
}
