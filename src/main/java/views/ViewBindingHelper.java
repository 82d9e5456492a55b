package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a bound view below a layout's root; null when the layout lacks it.
 */
public final class ViewBindingHelper {

    private ViewBindingHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
