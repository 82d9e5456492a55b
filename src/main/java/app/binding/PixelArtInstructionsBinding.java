/*
 * Exposes the ten cards and ten pictures of the pixel art instruction page, plus its root layout,
 * as public final fields of an abstract Android data binding. A concrete binding calls the
 * protected constructor, which first passes the binding component, root view and local field count
 * to ViewDataBinding, because Java requires the super call to come first, and then assigns each
 * view exactly once. Unlike the packs and textures pages, it holds no text views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the pixel art instruction page: 10 cards in the root layout, each holding a picture.
 */
public abstract class PixelArtInstructionsBinding extends ViewDataBinding {

    /**
     * Ten cards, one field each; the binding keeps no array of them, so a caller that wants them
     * as a list must collect the fields itself.
     */
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final CardView cardView4;
    public final CardView cardView5;
    public final CardView cardView6;
    public final CardView cardView7;
    public final CardView cardView8;
    public final CardView cardView9;
    public final CardView cardView10;
    /**
     * The first picture's field has no number, so the pictures run imageView, then imageView2 to
     * imageView10.
     */
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ConstraintLayout rootLayout;

    /**
     * Twenty-one view arguments follow the three that go to ViewDataBinding; arguments of one type
     * are matched purely by position, so a swapped pair still compiles but binds the wrong view.
     */
    protected PixelArtInstructionsBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView1,
            CardView cardView2,
            CardView cardView3,
            CardView cardView4,
            CardView cardView5,
            CardView cardView6,
            CardView cardView7,
            CardView cardView8,
            CardView cardView9,
            CardView cardView10,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            ImageView imageView6,
            ImageView imageView7,
            ImageView imageView8,
            ImageView imageView9,
            ImageView imageView10,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.cardView7 = cardView7;
        this.cardView8 = cardView8;
        this.cardView9 = cardView9;
        this.cardView10 = cardView10;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.rootLayout = rootLayout;
    }
}
