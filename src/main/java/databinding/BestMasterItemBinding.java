/*
 * Binds the views of best_master_item to fields. inflate builds the layout and may attach it, bind
 * wraps a view that already exists, and both end in the constructor's one-time lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.draleza.masterforminecraft.R;

/**
 * View binding for best_master_item.
 */
public final class BestMasterItemBinding implements ViewBinding {

    private final LinearLayout root;
    public final FrameLayout imgShimmer;
    public final FrameLayout txtShimmer;
    public final LinearLayout titleLayout;
    public final TextView shimmerText;
    public final FrameLayout imgContainer;
    public final View imgShimmerMaster;
    public final ImageView itemImg;

    private BestMasterItemBinding(View root) {
        // Throws ClassCastException if the view's root is not a LinearLayout.
        this.root = (LinearLayout) root;
        // An id missing from the layout leaves its field null instead of throwing.
        imgShimmer = root.findViewById(R.id.img_shimmer);
        txtShimmer = root.findViewById(R.id.txt_shimmer);
        titleLayout = root.findViewById(R.id.title_layout);
        shimmerText = root.findViewById(R.id.shimmer_text);
        imgContainer = root.findViewById(R.id.img_container);
        imgShimmerMaster = root.findViewById(R.id.img_shimmer_master);
        itemImg = root.findViewById(R.id.item_img);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BestMasterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent builds the root's layout params for it, while attaching is left to
        // the next line.
        View view = inflater.inflate(R.layout.best_master_item, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Takes a view already inflated from best_master_item; inflate also ends here, so both paths
     * run the same lookups.
     */
    public static BestMasterItemBinding bind(View view) {
        return new BestMasterItemBinding(view);
    }
}
