/*
 * Binds the views of activity_item to fields, looking up each id once in the constructor. The
 * fields cover a toolbar and list, a coin row with buy and share buttons, an ad container, an
 * OpenGL skin preview with its progress bar, detail rows, download, delete, apply and recovery
 * buttons with a progress row, and X, Y and Z coordinate texts. inflate builds the layout with no
 * parent, so the root's XML layout params are dropped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.draleza.masterforminecraft.R;

/**
 * View binding for activity_item: the item page, the skin page and the building page.
 */
public final class ItemActivityBinding implements ViewBinding {

    private final LinearLayout root;
    /**
     * An AppCompat Toolbar, so it can be passed to an AppCompatActivity's setSupportActionBar.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.recyclerview.widget.RecyclerView itemMainRecycler;
    public final android.widget.ImageButton shareButton;
    public final android.widget.LinearLayout coinsLayout;
    public final android.widget.TextView coinsText;
    /**
     * A LinearLayout, so it can serve as the ViewGroup that AdMobBanner.show and
     * AdMobNativeAd.show fill.
     */
    public final android.widget.LinearLayout adContainer;
    public final android.widget.Button buyButton;
    public final android.widget.LinearLayout actionsLayout;
    public final android.widget.LinearLayout skinLayout;
    public final android.widget.FrameLayout previewLayout;
    /**
     * A GLSurfaceView, whose renderer must be set before the view is attached to a window.
     */
    public final android.opengl.GLSurfaceView skins;
    public final android.widget.ProgressBar skinProgress;
    public final android.widget.TextView itemTitle;
    public final android.widget.LinearLayout detailsLayout;
    public final android.widget.LinearLayout versionLayout;
    public final android.widget.LinearLayout sizeLayout;
    public final android.widget.Button downloadButton;
    public final android.widget.Button deleteButton;
    public final android.widget.Button applyButton;
    public final android.widget.LinearLayout ownedLayout;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button recoveryButton;
    /**
     * coordinatesText comes first, then one TextView per axis.
     */
    public final android.widget.LinearLayout coordinatesLayout;
    public final android.widget.TextView coordinatesText;
    public final android.widget.TextView coordinateX;
    public final android.widget.TextView coordinateY;
    public final android.widget.TextView coordinateZ;

    /**
     * Fields stay null for any id absent from activity_item.
     */
    private ItemActivityBinding(View root) {
        // The root must be a LinearLayout, or construction throws ClassCastException.
        this.root = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        itemMainRecycler = root.findViewById(R.id.item_main_recycler);
        shareButton = root.findViewById(R.id.share_button);
        coinsLayout = root.findViewById(R.id.coins_layout);
        coinsText = root.findViewById(R.id.coins_text);
        adContainer = root.findViewById(R.id.ad_container);
        buyButton = root.findViewById(R.id.buy_button);
        actionsLayout = root.findViewById(R.id.actions_layout);
        skinLayout = root.findViewById(R.id.skin_layout);
        previewLayout = root.findViewById(R.id.preview_layout);
        skins = root.findViewById(R.id.skins);
        skinProgress = root.findViewById(R.id.skin_progress);
        itemTitle = root.findViewById(R.id.item_title);
        detailsLayout = root.findViewById(R.id.details_layout);
        versionLayout = root.findViewById(R.id.version_layout);
        sizeLayout = root.findViewById(R.id.size_layout);
        downloadButton = root.findViewById(R.id.download_button);
        deleteButton = root.findViewById(R.id.delete_button);
        applyButton = root.findViewById(R.id.apply_button);
        ownedLayout = root.findViewById(R.id.owned_layout);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        recoveryButton = root.findViewById(R.id.recovery_button);
        coordinatesLayout = root.findViewById(R.id.coordinates_layout);
        coordinatesText = root.findViewById(R.id.coordinates_text);
        coordinateX = root.findViewById(R.id.coordinate_x);
        coordinateY = root.findViewById(R.id.coordinate_y);
        coordinateZ = root.findViewById(R.id.coordinate_z);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemActivityBinding inflate(LayoutInflater inflater) {
        // With no bind(View) in this class, inflate is the only way to get the binding.
        return new ItemActivityBinding(inflater.inflate(R.layout.activity_item, null, false));
    }
}
