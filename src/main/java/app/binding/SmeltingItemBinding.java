/*
 * Gives typed access to the eighteen required child views of the smelting item layout, whose root
 * is a CoordinatorLayout. inflate builds the layout without attaching it, adds it to a parent if
 * asked, and passes the root to bind. bind finds every child by id in a fixed order, and calls the
 * private constructor only when all eighteen are present. A missing child ends binding with a
 * NullPointerException that names its resource id, so a layout edit that drops or renames a view
 * fails at bind time, not when the field is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class SmeltingItemBinding {
    /**
     * The layout root, returned unchanged by getRootView; bind casts the view it receives to this
     * type.
     */
    private final CoordinatorLayout rootView;
    public final ImageView bottomImageView;
    public final ConstraintLayout craftItemNameLayout;
    public final TextView craftItemNameText;
    public final TextView descriptionSubText;
    public final TextView descriptionTitle;
    public final ImageView experienceImage;
    public final TextView experienceText;
    /**
     * Bound from the view with id linearLayout2; the field name and the id differ.
     */
    public final LinearLayout extraLayout;
    public final TextView idText;
    public final ImageView imageView;
    public final LinearLayout nativeAdLayout;
    public final TextView nameText;
    public final ImageView resultImage;
    /**
     * A child found below rootView by the root_layout id, so it is a different view from rootView
     * itself.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound from the smelting_table_gui id.
     */
    public final ImageView smeltingTableImage;
    public final ImageView topImage;
    public final RecyclerView usedRecyclerView;
    public final TextView usedText;

    /**
     * Arguments follow bind's lookup order, not the field declaration order. For example,
     * extraLayout is declared before idText but arrives as linearLayout2, the twelfth argument.
     * There are six ImageView and seven TextView parameters, so swapping two of one type compiles
     * but binds the wrong view.
     */
    private SmeltingItemBinding(CoordinatorLayout coordinatorLayout, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView3, TextView textView4, TextView textView5, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView6, ImageView imageView5, ConstraintLayout constraintLayout2, ImageView imageView6, ImageView imageView7, RecyclerView recyclerView, TextView textView7) {
        rootView = coordinatorLayout;
        bottomImageView = imageView2;
        craftItemNameLayout = constraintLayout;
        craftItemNameText = textView;
        descriptionSubText = textView2;
        descriptionTitle = textView3;
        experienceImage = imageView3;
        experienceText = textView4;
        idText = textView5;
        imageView = imageView4;
        nativeAdLayout = linearLayout;
        extraLayout = linearLayout2;
        nameText = textView6;
        resultImage = imageView5;
        rootLayout = constraintLayout2;
        smeltingTableImage = imageView6;
        topImage = imageView7;
        usedRecyclerView = recyclerView;
        usedText = textView7;
    }

    /**
     * Returns the same view that bind received, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Inflated without a parent, so the root comes back detached and no parent layout params are
     * generated for it.
     */
    public static SmeltingItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added to it after
     * inflation. Its layout params apply either way.
     */
    public static SmeltingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false because inflate with attach true returns parent rather than the new
        // root, and bind would then search the wrong view.
        View root = layoutInflater.inflate(R.layout.activity_smelting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children one by one in a fixed order. id always holds the id of the latest
     * lookup, so a failure names the first absent view and nothing after it is searched.
     */
    public static SmeltingItemBinding bind(View view) {
        // Setting id before the first lookup lets the throw below report it even when the very
        // first child is missing.
        int id = R.id.bottom_image_view;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView2 != null) {
            id = R.id.craft_item_name_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.craft_item_name_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.description_sub_text_view;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.description_title_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.experience_image_view;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.experience_text_view;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.id_text_view;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        id = R.id.image_view;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView4 != null) {
                                            id = R.id.layout_native_ad;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                // This is the view stored in extraLayout.
                                                id = R.id.linearLayout2;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.name_text_view;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        id = R.id.result_image_view;
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView5 != null) {
                                                            // findChildViewById searches below the view passed
                                                            // in, so the root_layout view must be a descendant,
                                                            // not the view passed to bind.
                                                            id = R.id.root_layout;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (constraintLayout2 != null) {
                                                                id = R.id.smelting_table_gui;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageView6 != null) {
                                                                    id = R.id.top_image_view;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imageView7 != null) {
                                                                        id = R.id.used_recycler_view;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                        if (recyclerView != null) {
                                                                            id = R.id.used_text_view;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView7 != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The cast throws ClassCastException if the layout
                                                                                // root is not a CoordinatorLayout.
                                                                                return new SmeltingItemBinding((CoordinatorLayout) view, imageView2, constraintLayout, textView, textView2, textView3, imageView3, textView4, textView5, imageView4, linearLayout, linearLayout2, textView6, imageView5, constraintLayout2, imageView6, imageView7, recyclerView, textView7);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if top_image_view is absent, the fifteen lookups before it succeed and id
        // holds its value. The message then ends with its resource name, and used_recycler_view
        // and used_text_view are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
