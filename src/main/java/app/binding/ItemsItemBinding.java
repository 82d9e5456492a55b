/*
 * Wraps an item layout with a CoordinatorLayout root and holds eight of its children found by id:
 * texts, an image, a LinearLayout for a native ad and a RecyclerView. Both inflate overloads end
 * in bind, which looks up each child in a fixed order. The holder is built only when all eight are
 * present; otherwise bind throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class ItemsItemBinding {

	public final TextView descriptionSubText;

	public final TextView descriptionTitleText;

	public final ImageView image;

	/**
	 * Private and reachable only through getRoot. It is the view passed to bind, cast rather than
	 * looked up.
	 */
	private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

	public final TextView idText;

	public final LinearLayout nativeAdLayout;

	public final TextView nameText;

	public final TextView usedText;

	public final RecyclerView usedRecycler;

	private ItemsItemBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
		, TextView descriptionSubText
		, TextView descriptionTitleText
		, TextView idText
		, ImageView image
		, LinearLayout nativeAdLayout
		, TextView nameText
		, RecyclerView usedRecycler
		, TextView usedText
	) {
		this.rootLayout = rootLayout;
		this.descriptionSubText = descriptionSubText;
		this.descriptionTitleText = descriptionTitleText;
		this.idText = idText;
		this.image = image;
		this.nativeAdLayout = nativeAdLayout;
		this.nameText = nameText;
		this.usedRecycler = usedRecycler;
		this.usedText = usedText;
	}

	public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
		return rootLayout;
	}

	public static ItemsItemBinding inflate(LayoutInflater inflater) {
		// Uses a null parent and no attach, so the returned view has no parent and its top
		// element's layout params are dropped.
		return inflate(inflater, null, false);
	}

    public static ItemsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attach set to false even when the caller asked to attach, so the parent's
        // layout params apply but the view is added only by the explicit addView below. With
        // attachToRoot true and a null root, that addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.activity_items_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

	/**
	 * Each lookup first records its id in i, and lookups stop at the first miss. For example, if
	 * image_view is absent, i holds R.id.image_view and the four later views are never searched.
	 */
	public static ItemsItemBinding bind( View root) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // The labelled block is left either by returning the finished holder or by a break on a
        // missing view. Only the break path reaches the throw below.
        missing_block: {

     i = R.id.description_sub_text_view;

        TextView descriptionSubText = (TextView) ViewBindings.findChildViewById(root, R.id.description_sub_text_view);
        if (descriptionSubText == null) {
            break missing_block;
        }

     i = R.id.description_title_text_view;

        TextView descriptionTitleText = (TextView) ViewBindings.findChildViewById(root, R.id.description_title_text_view);
        if (descriptionTitleText == null) {
            break missing_block;
        }

     i = R.id.id_text_view;

        TextView idText = (TextView) ViewBindings.findChildViewById(root, R.id.id_text_view);
        if (idText == null) {
            break missing_block;
        }

     i = R.id.image_view;

        ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image_view);
        if (image == null) {
            break missing_block;
        }

     i = R.id.layout_native_ad;

        LinearLayout nativeAdLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_native_ad);
        if (nativeAdLayout == null) {
            break missing_block;
        }

     i = R.id.name_text_view;

        TextView nameText = (TextView) ViewBindings.findChildViewById(root, R.id.name_text_view);
        if (nameText == null) {
            break missing_block;
        }

     i = R.id.used_recycler_view;

        RecyclerView usedRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.used_recycler_view);
        if (usedRecycler == null) {
            break missing_block;
        }

     i = R.id.used_text_view;

        TextView usedText = (TextView) ViewBindings.findChildViewById(root, R.id.used_text_view);
        if (usedText == null) {
            break missing_block;
        }

        // The root is cast to CoordinatorLayout without a check, so a root of another type fails
        // with ClassCastException even when all children exist.
        return new ItemsItemBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) root,
                descriptionSubText,
                descriptionTitleText,
                idText,
                image,
                nativeAdLayout,
                nameText,
                usedRecycler,
                usedText
        );
        }
        // getResourceName turns the numeric id held in i into its full resource name for the
        // message.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
