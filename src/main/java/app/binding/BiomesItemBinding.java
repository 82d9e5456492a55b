/*
 * Binds one inflated layout to typed references for its ten required child views, so callers use
 * fields instead of repeated ID lookups. Creation runs inflate() to bind() to the private
 * constructor. inflate() builds the tree from activity_biomes_item, optionally attaches it, and
 * passes the root to bind(). bind() looks up each child in a fixed order and either returns a
 * filled instance or throws. Every field is final and set once, so an instance is fixed to one
 * view tree, and binding another tree means calling bind() again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class BiomesItemBinding {

    /**
     * Exposed only through getRoot(); bind() casts the root to CoordinatorLayout, so a layout with
     * another root class fails with ClassCastException instead of binding.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is non-null in any instance, because bind() reaches the constructor
     * only after every lookup has returned a view.
     */
    public final RecyclerView blocksRecyclerView;
    public final TextView blocksTitleTextView;
    public final TextView descriptionSubTextView;
    public final TextView descriptionTitleTextView;
    public final TextView idTextView;
    public final ImageView imageView;
    public final LinearLayout layoutNativeAd;
    public final RecyclerView mobsRecyclerView;
    public final TextView mobsTitleTextView;
    public final TextView nameTextView;

    /**
     * Private so that instances come only from bind(), which supplies the non-null arguments the
     * annotations promise.
     */
    private BiomesItemBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull RecyclerView blocksRecyclerView,
                              @NonNull TextView blocksTitleTextView,
                              @NonNull TextView descriptionSubTextView,
                              @NonNull TextView descriptionTitleTextView,
                              @NonNull TextView idTextView,
                              @NonNull ImageView imageView,
                              @NonNull LinearLayout layoutNativeAd,
                              @NonNull RecyclerView mobsRecyclerView,
                              @NonNull TextView mobsTitleTextView,
                              @NonNull TextView nameTextView) {
        this.rootView = rootView;
        this.blocksRecyclerView = blocksRecyclerView;
        this.blocksTitleTextView = blocksTitleTextView;
        this.descriptionSubTextView = descriptionSubTextView;
        this.descriptionTitleTextView = descriptionTitleTextView;
        this.idTextView = idTextView;
        this.imageView = imageView;
        this.layoutNativeAd = layoutNativeAd;
        this.mobsRecyclerView = mobsRecyclerView;
        this.mobsTitleTextView = mobsTitleTextView;
        this.nameTextView = nameTextView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no parent to build layout params from the
     * root's layout_ attributes.
     */
    @NonNull
    public static BiomesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BiomesItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater create matching layout params for the root, while false
        // defers attaching to the branch below. With true the inflater would return the parent,
        // and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.activity_biomes_item, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BiomesItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so whenever control leaves the labeled block it still holds the
        // ID that was not found.
        int id;
        // Any break out of this block skips the return and falls through to the exception below.
        // The label can share its name with the String declared after the block because Java keeps
        // labels in a separate namespace.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss, so only one missing view
            // is ever reported. If both image_view and name_text_view are absent, image_view is
            // named, because it is checked sixth and name_text_view tenth.
            id = R.id.blocks_recycler_view;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null instead of throwing when no view has the ID. The assignment
            // casts to the declared type, so a view of another class under this ID throws
            // ClassCastException.
            RecyclerView blocksRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (blocksRecyclerView != null) {
                id = R.id.blocks_title_text_view;
                TextView blocksTitleTextView = ViewBindings.findChildViewById(rootView, id);
                if (blocksTitleTextView != null) {
                    id = R.id.description_sub_text_view;
                    TextView descriptionSubTextView = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionSubTextView != null) {
                        id = R.id.description_title_text_view;
                        TextView descriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionTitleTextView != null) {
                            id = R.id.id_text_view;
                            TextView idTextView = ViewBindings.findChildViewById(rootView, id);
                            if (idTextView != null) {
                                id = R.id.image_view;
                                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                if (imageView != null) {
                                    id = R.id.layout_native_ad;
                                    LinearLayout layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutNativeAd != null) {
                                        id = R.id.mobs_recycler_view;
                                        RecyclerView mobsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (mobsRecyclerView != null) {
                                            id = R.id.mobs_title_text_view;
                                            TextView mobsTitleTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (mobsTitleTextView != null) {
                                                id = R.id.name_text_view;
                                                TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (nameTextView != null) {
                                                    // Reached only when all ten lookups succeeded. The
                                                    // root cast happens here, last, so a missing child
                                                    // is reported before a wrong root type would be.
                                                    return new BiomesItemBinding((CoordinatorLayout) rootView, blocksRecyclerView,
                                                            blocksTitleTextView, descriptionSubTextView, descriptionTitleTextView,
                                                            idTextView, imageView, layoutNativeAd, mobsRecyclerView, mobsTitleTextView,
                                                            nameTextView);
                                                }
                                                else {
                                                    break missingId;
                                                }
                                            }
                                            else {
                                                break missingId;
                                            }
                                        }
                                        else {
                                            break missingId;
                                        }
                                    }
                                    else {
                                        break missingId;
                                    }
                                }
                                else {
                                    break missingId;
                                }
                            }
                            else {
                                break missingId;
                            }
                        }
                        else {
                            break missingId;
                        }
                    }
                    else {
                        break missingId;
                    }
                }
                else {
                    break missingId;
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive an instance with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
