/*
 * Binds the views of tools_master_item to typed fields in one pass. inflate always inflates
 * detached and then adds the view to the parent itself if asked. bind wraps an existing view, and
 * the constructor fetches each child once.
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
 * View binding for tools_master_item.
 */
public final class ToolsMasterItemBinding implements ViewBinding {

    private final LinearLayout root;
    public final ImageView toolImageShimmer;
    public final TextView toolImageTitle;
    public final LinearLayout toolImageContainer;
    public final FrameLayout toolImageTxtShimmer;

    private ToolsMasterItemBinding(View root) {
        this.root = (LinearLayout) root;
        // findViewById returns null when the layout lacks an id, so a missing view leaves its
        // field null.
        toolImageShimmer = root.findViewById(R.id.tool_image_shimmer);
        toolImageTitle = root.findViewById(R.id.tool_image_title);
        toolImageContainer = root.findViewById(R.id.tool_image_container);
        toolImageTxtShimmer = root.findViewById(R.id.tool_image_txt_shimmer);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ToolsMasterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tools_master_item, parent, false);
        // Adding by hand rather than inflating attached keeps the returned root the item's own
        // LinearLayout, not the parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ToolsMasterItemBinding bind(View view) {
        return new ToolsMasterItemBinding(view);
    }
}
