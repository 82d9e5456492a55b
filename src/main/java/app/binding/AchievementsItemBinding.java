/*
 * Holds direct references to the children of the achievements item layout, so callers never search
 * the view tree again after binding. The three-argument inflate builds the layout detached, adds
 * it to the parent if asked, and passes the root to bind. bind checks each required child and
 * fails with the missing id. The one-argument inflate delegates with no parent and no attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class AchievementsItemBinding {
    private final CoordinatorLayout rootView;
    public final TextView descriptionSubText;
    public final TextView descriptionTitle;
    public final ImageView imageView;
    /**
     * Bound from the layout_native_ad id; the field name and the id differ.
     */
    public final LinearLayout nativeAdLayout;
    public final TextView nameText;

    private AchievementsItemBinding(CoordinatorLayout coordinatorLayout, TextView textView, TextView textView2, ImageView imageView2, LinearLayout linearLayout, TextView textView3) {
        rootView = coordinatorLayout;
        descriptionSubText = textView;
        descriptionTitle = textView2;
        imageView = imageView2;
        nativeAdLayout = linearLayout;
        nameText = textView3;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * With a null parent and false, the root comes back unattached, and no parent layout params
     * are generated for it.
     */
    public static AchievementsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the inflated view is added to
     * it after inflation.
     */
    public static AchievementsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false because inflate with attach true returns parent instead of the new
        // root, and bind would then search the wrong view.
        View root = layoutInflater.inflate(R.layout.activity_achievements_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so on the first child not found the exception names exactly
     * that id. Later children are not searched.
     */
    public static AchievementsItemBinding bind(View view) {
        int id = R.id.description_sub_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.description_title_text_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.image_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.layout_native_ad;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.name_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The cast assumes the layout's top view is a CoordinatorLayout; any
                            // other root type throws ClassCastException here.
                            return new AchievementsItemBinding((CoordinatorLayout) view, textView, textView2, imageView2, linearLayout, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // image_view is absent, the message ends with that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
