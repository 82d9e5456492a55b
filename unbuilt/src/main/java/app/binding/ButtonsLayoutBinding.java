/*
 * Base holder for a button layout with final references to a root LinearLayout, three custom push
 * buttons, a plain Button, title and subtitle texts, an icon and an ad container. It also holds
 * three nested bindings for loading, offers and related sections. A subclass finds these and
 * passes them to the constructor, which forwards the component, root and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleza.project.view.DefaultPushButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {

	public final LinearLayout rootLayout;

	public final com.draleza.project.view.DefaultPushButton primaryButton;

	public final DownloadProgressBinding loadingInclude;

	public final TextView titleText;

	public final Button actionButton;

	public final TextView subtitleText;

	public final OffersViewBinding offersInclude;

	public final ImageView iconImage;

	public final DefaultPushButton secondaryButton;

	public final LinearLayout adContainer;

	public final RelatedViewBinding relatedInclude;

	public final com.draleza.project.view.DefaultPushButton thirdButton;

	/**
	 * Parameters are matched by position. offersInclude and relatedInclude may be null when a
	 * subclass has no view for them, as ButtonsFragmentBinding's null checks allow.
	 */
	protected ButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout rootLayout,
			com.draleza.project.view.DefaultPushButton primaryButton,
			TextView titleText,
			TextView subtitleText,
			ImageView iconImage,
			DefaultPushButton secondaryButton,
			LinearLayout adContainer,
			DownloadProgressBinding loadingInclude,
			Button actionButton,
			OffersViewBinding offersInclude,
			DefaultPushButton thirdButton,
			RelatedViewBinding relatedInclude
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.primaryButton = primaryButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconImage = iconImage;
		this.secondaryButton = secondaryButton;
		this.adContainer = adContainer;
		this.loadingInclude = loadingInclude;
		this.actionButton = actionButton;
		this.offersInclude = offersInclude;
		this.thirdButton = thirdButton;
		this.relatedInclude = relatedInclude;
	}
}
