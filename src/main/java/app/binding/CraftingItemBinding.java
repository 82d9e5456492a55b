/*
 * Gives callers typed final references to the root of the activity_crafting_item layout and to
 * seventeen required views inside it. These are three recycler views, eight text views, three
 * image views, two constraint layouts and one linear layout. inflate() builds the tree, optionally
 * attaches it, and hands the root to bind(), which checks every ID in a fixed order before the
 * private constructor runs. A layout missing any of the seventeen throws NullPointerException
 * naming the first missing ID, so callers get either every field filled or no instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class CraftingItemBinding {

    /**
     * Exposed through getRoot(). rootLayout below is a different object, since CoordinatorLayout
     * and ConstraintLayout are unrelated types.
     */
    private final CoordinatorLayout rootView;

    /**
     * Fields follow the alphabetical order of their IDs, which is also the order bind() checks
     * them in, and that order decides which view a failure names.
     */
    public final RecyclerView achievementsRecyclerView;
    public final TextView achievementsTextView;
    /**
     * craftItemNameLayout and rootLayout share the ConstraintLayout type but not an ID. Swapping
     * their IDs in the layout would bind each to the other's field without any error.
     */
    public final ConstraintLayout craftItemNameLayout;
    public final TextView craftItemNameText;
    public final RecyclerView craftRecyclerView;
    public final ImageView craftResultImageView;
    public final ImageView craftingTableGui;
    public final TextView descriptionSubTextView;
    public final TextView descriptionTitleTextView;
    public final TextView idTextView;
    public final ImageView imageView;
    public final LinearLayout layoutNativeAd;
    public final TextView nameTextView;
    public final TextView quantityTextView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView usedRecyclerView;
    public final TextView usedTextView;

    /**
     * Only bind() calls this, passing views it has already checked for null, in the same order as
     * the fields.
     */
    private CraftingItemBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull RecyclerView achievementsRecyclerView,
                                @NonNull TextView achievementsTextView,
                                @NonNull ConstraintLayout craftItemNameLayout,
                                @NonNull TextView craftItemNameText,
                                @NonNull RecyclerView craftRecyclerView,
                                @NonNull ImageView craftResultImageView,
                                @NonNull ImageView craftingTableGui,
                                @NonNull TextView descriptionSubTextView,
                                @NonNull TextView descriptionTitleTextView,
                                @NonNull TextView idTextView,
                                @NonNull ImageView imageView,
                                @NonNull LinearLayout layoutNativeAd,
                                @NonNull TextView nameTextView,
                                @NonNull TextView quantityTextView,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull RecyclerView usedRecyclerView,
                                @NonNull TextView usedTextView) {
        // Only assignments: the constructor adds no checks and relies on bind() for the non-null
        // promise in its annotations.
        this.rootView = rootView;
        this.achievementsRecyclerView = achievementsRecyclerView;
        this.achievementsTextView = achievementsTextView;
        this.craftItemNameLayout = craftItemNameLayout;
        this.craftItemNameText = craftItemNameText;
        this.craftRecyclerView = craftRecyclerView;
        this.craftResultImageView = craftResultImageView;
        this.craftingTableGui = craftingTableGui;
        this.descriptionSubTextView = descriptionSubTextView;
        this.descriptionTitleTextView = descriptionTitleTextView;
        this.idTextView = idTextView;
        this.imageView = imageView;
        this.layoutNativeAd = layoutNativeAd;
        this.nameTextView = nameTextView;
        this.quantityTextView = quantityTextView;
        this.rootLayout = rootLayout;
        this.usedRecyclerView = usedRecyclerView;
        this.usedTextView = usedTextView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent from which to build
     * layout params.
     */
    @NonNull
    public static CraftingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CraftingItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when a parent is given. With true the inflater would return the
        // parent, and bind() needs the layout's own root to cast and search.
        View root = inflater.inflate(R.layout.activity_crafting_item, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CraftingItemBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break it names the view that
        // came back null.
        int id;
        // Seventeen nested checks each break out of this block on a miss. Only the innermost
        // success returns, and every break lands on the exception after the block.
        missingId:
        {
            // This is the first lookup, so a layout missing several views reports this one first.
            // If both achievements_recycler_view and used_text_view are gone, only
            // achievements_recycler_view appears in the message.
            id = R.id.achievements_recycler_view;
            // findChildViewById returns null for a root that is not a ViewGroup. Such a root fails
            // right here, with the message naming achievements_recycler_view.
            RecyclerView achievementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (achievementsRecyclerView != null) {
                id = R.id.achievements_text_view;
                TextView achievementsTextView = ViewBindings.findChildViewById(rootView, id);
                if (achievementsTextView != null) {
                    id = R.id.craft_item_name_layout;
                    // The assignment casts the result to ConstraintLayout, so a view of another
                    // type under this ID throws ClassCastException rather than
                    // NullPointerException.
                    ConstraintLayout craftItemNameLayout = ViewBindings.findChildViewById(rootView, id);
                    if (craftItemNameLayout != null) {
                        id = R.id.craft_item_name_text;
                        TextView craftItemNameText = ViewBindings.findChildViewById(rootView, id);
                        if (craftItemNameText != null) {
                            id = R.id.craft_recycler_view;
                            RecyclerView craftRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (craftRecyclerView != null) {
                                id = R.id.craft_result_image_view;
                                ImageView craftResultImageView = ViewBindings.findChildViewById(rootView, id);
                                if (craftResultImageView != null) {
                                    id = R.id.crafting_table_gui;
                                    ImageView craftingTableGui = ViewBindings.findChildViewById(rootView, id);
                                    if (craftingTableGui != null) {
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
                                                            id = R.id.name_text_view;
                                                            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
                                                            if (nameTextView != null) {
                                                                id = R.id.quantity_text_view;
                                                                TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
                                                                if (quantityTextView != null) {
                                                                    id = R.id.root_layout;
                                                                    // Searched below the root like every other ID, since
                                                                    // findChildViewById skips the root view itself, so
                                                                    // this is never the CoordinatorLayout root.
                                                                    ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rootLayout != null) {
                                                                        id = R.id.used_recycler_view;
                                                                        RecyclerView usedRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (usedRecyclerView != null) {
                                                                            id = R.id.used_text_view;
                                                                            TextView usedTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (usedTextView != null) {
                                                                                // Reached only after all seventeen lookups succeed.
                                                                                // The CoordinatorLayout cast comes last, so a wrong
                                                                                // root type is reported only when no child is
                                                                                // missing.
                                                                                return new CraftingItemBinding((CoordinatorLayout) rootView,
                                                                                        achievementsRecyclerView, achievementsTextView, craftItemNameLayout,
                                                                                        craftItemNameText, craftRecyclerView, craftResultImageView,
                                                                                        craftingTableGui, descriptionSubTextView, descriptionTitleTextView,
                                                                                        idTextView, imageView, layoutNativeAd, nameTextView, quantityTextView,
                                                                                        rootLayout, usedRecyclerView, usedTextView);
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
        // getResourceName gives the full package:type/entry name for the stored ID. If
        // used_text_view was the failed lookup, for example, the message ends with its id entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so no instance ever holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
