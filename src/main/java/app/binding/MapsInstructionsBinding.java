/*
 * Declares the view fields of the map instructions layout for data-binding subclasses such as
 * FragmentInstructionsMapsBinding: four cards, each paired with an image and a text, plus a
 * ConstraintLayout. Subclasses find the views and pass them up. This class hands the component,
 * root and local field count to ViewDataBinding and keeps the views in final fields.
 */
package app.binding;

import android.view.View;

public abstract class MapsInstructionsBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView firstCard;

    public final androidx.cardview.widget.CardView secondCard;

    public final androidx.cardview.widget.CardView thirdCard;

    public final androidx.cardview.widget.CardView fourthCard;

    public final android.widget.ImageView firstImage;

    public final android.widget.ImageView secondImage;

    public final android.widget.ImageView thirdImage;

    public final android.widget.ImageView fourthImage;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.TextView firstText;

    public final android.widget.TextView secondText;

    public final android.widget.TextView thirdText;

    public final android.widget.TextView fourthText;

    /**
     * The constructor does no null checks. FragmentInstructionsMapsBinding passes mapBindings
     * slots that are already cast to these types, so a view of the wrong type fails at that cast.
     */
    protected MapsInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView firstCard, androidx.cardview.widget.CardView secondCard
        , androidx.cardview.widget.CardView thirdCard, androidx.cardview.widget.CardView fourthCard
        , android.widget.ImageView firstImage, android.widget.ImageView secondImage, android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText
        , android.widget.TextView fourthText) {
        // FragmentInstructionsMapsBinding passes 0 for the local field count because it observes
        // no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
