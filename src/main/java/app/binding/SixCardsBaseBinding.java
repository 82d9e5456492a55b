/*
 * Holds final references to a six-card layout: six CardView, six ImageView and six TextView fields
 * plus a ConstraintLayout. The constructor sets them once, from views a subclass has already
 * found. The component, root and local field count go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SixCardsBaseBinding extends ViewDataBinding {

	public final ImageView image2;

	public final CardView card5;

	public final CardView card2;

	public final TextView text4;

	public final ImageView image4;

	public final CardView card4;

	public final TextView text6;

	public final TextView text1;

	public final ImageView image3;

	public final ImageView image6;

	public final CardView card6;

	public final ConstraintLayout rootLayout;

	public final ImageView image5;

	public final TextView text5;

	public final TextView text2;

	public final CardView card1;

	public final ImageView image1;

	public final TextView text3;

	public final CardView card3;

	/**
	 * Arguments arrive grouped by type: cards 1 to 6, images 1 to 6, the root layout, then texts 1
	 * to 6. Each lands in the field of the same name. Arguments of one type are interchangeable to
	 * the compiler, so a subclass that orders them wrongly binds the wrong view with no error.
	 */
	protected SixCardsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CardView card1,
			CardView card2,
			CardView card3,
			CardView card4,
			CardView card5,
			CardView card6,
			ImageView image1,
			ImageView image2,
			ImageView image3,
			ImageView image4,
			ImageView image5,
			ImageView image6,
			ConstraintLayout rootLayout,
			TextView text1,
			TextView text2,
			TextView text3,
			TextView text4,
			TextView text5,
			TextView text6
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.card1 = card1;
		this.card2 = card2;
		this.card3 = card3;
		this.card4 = card4;
		this.card5 = card5;
		this.card6 = card6;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
		this.image5 = image5;
		this.image6 = image6;
		this.rootLayout = rootLayout;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
		this.text6 = text6;
	}
}
