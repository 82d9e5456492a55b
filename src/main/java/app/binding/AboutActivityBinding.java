package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

/**
 * View binding for about_activity. bind casts the given view to NestedScrollView, so the layout
 * root must be one.
 */
public final class AboutActivityBinding {
    private final NestedScrollView rootView;
    public final AppBarLayoutBinding appBarLayout;
    public final TextView appDescription;
    public final ImageView appIcon;
    public final TextView appVersion;
    public final TextView header;

    private AboutActivityBinding(NestedScrollView nestedScrollView, AppBarLayoutBinding appBarLayout2, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        rootView = nestedScrollView;
        appBarLayout = appBarLayout2;
        appDescription = textView;
        appIcon = imageView;
        appVersion = textView2;
        header = textView3;
    }

    public NestedScrollView getRootView() {
        return rootView;
    }

    public static AboutActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, the view is added to parent after inflation, so parent must
     * then be non-null. Inflating against parent still applies its layout params.
     */
    public static AboutActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order. On the first one absent, id holds that
     * child's id and a NullPointerException names it.
     */
    public static AboutActivityBinding bind(View view) {
        int id = R.id.appBarLayout;
        View appBarView = ViewBindings.findChildViewById(view, id);
        if (appBarView != null) {
            AppBarLayoutBinding bind = AppBarLayoutBinding.bind(appBarView);
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.app_description);
            if (textView != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon);
                if (imageView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.app_version);
                    if (textView2 != null) {
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                        if (textView3 != null) {
                            return new AboutActivityBinding((NestedScrollView) view, bind, textView, imageView, textView2, textView3);
                        }
                        id = R.id.header;
                    } else {
                        id = R.id.app_version;
                    }
                } else {
                    id = R.id.app_icon;
                }
            } else {
                id = R.id.app_description;
            }
        }
        // appBarLayout needs no reassignment on its path, because id already starts at that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
