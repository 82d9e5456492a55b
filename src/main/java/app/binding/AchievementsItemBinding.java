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

/**
 * View binding for activity_achievements_item. bind casts the given view to CoordinatorLayout, so
 * the layout root must be one.
 */
public final class AchievementsItemBinding {
    private final CoordinatorLayout rootView;
    public final TextView descriptionSubText;
    public final TextView descriptionTitle;
    public final ImageView imageView;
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

    public static AchievementsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, because the inflated view is added to it after
     * inflation.
     */
    public static AchievementsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_achievements_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set before each lookup, so on the first child not found the exception names exactly
     * that id. Later children are not searched.
     */
    public static AchievementsItemBinding bind(View view) {
        int i = R.id.description_sub_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.description_title_text_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.image_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.layout_native_ad;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.name_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The arguments follow the constructor order. Three TextViews are
                            // among them, so a swap would compile silently.
                            return new AchievementsItemBinding((CoordinatorLayout) view, textView, textView2, imageView2, linearLayout, textView3);
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The name comes from the view's own resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
