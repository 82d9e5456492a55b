/*
 * Abstract data-binding base that holds typed references to six card views, six image views, six
 * text views and the constraint layout containing them. The constructor only stores what it is
 * given and forwards the binding component, root and local field count to ViewDataBinding. It
 * looks up no views itself, so a concrete subclass must find them and pass them in, and whatever
 * it passes, null included, is what these fields hold. Nothing here links a card to the image or
 * text that shares its ordinal.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {

    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final CardView cardFifth;
    public final CardView cardSixth;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final ConstraintLayout rootLayout;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;

    protected CardGridBinding(Object bindingComponent, View root, int localFieldCount, CardView cardFirst,
                              CardView cardSecond, CardView cardThird, CardView cardFourth,
                              CardView cardFifth, CardView cardSixth, ImageView imageFirst,
                              ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
                              ImageView imageFifth, ImageView imageSixth, ConstraintLayout rootLayout,
                              TextView textFirst, TextView textSecond, TextView textThird,
                              TextView textFourth, TextView textFifth, TextView textSixth) {
        // Java requires this call before the field assignments. ViewDataBinding keeps the root and
        // reserves listener slots for localFieldCount observed fields.
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.cardSixth = cardSixth;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

}
