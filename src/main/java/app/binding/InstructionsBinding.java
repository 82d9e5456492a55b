/*
 * Gives typed access to the views of the instructions activity layout: an app bar, a fragment
 * container, a linear list and twelve text entries. inflate builds the tree from
 * R.layout.activity_instructions and hands it to bind. bind looks up each required child by ID in
 * a fixed order and builds the binding only when every lookup succeeds. The first missing view
 * stops the chain, and the NullPointerException thrown names that view's resource. All fields are
 * final and are set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.draleza.masterforminecraft.R;

public final class InstructionsBinding {

    /**
     * This is the layout's top-level view. bind casts the given root to ConstraintLayout after all
     * lookups succeed, so a root of another type throws ClassCastException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * This field holds the app bar's own binding, made by AppBarLayoutBinding.bind from the view
     * with ID appBarLayout, rather than that view itself.
     */
    @NonNull
    public final AppBarLayoutBinding appBar;

    /**
     * This field is found by the ID instructions_fragment_container; the field name differs from
     * the ID.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView instructionsFragment;

    /**
     * This field is found by the ID instructions_list_layout.
     */
    @NonNull
    public final android.widget.LinearLayout instructionsList;

    /**
     * Each TextView field below is found by its own layout_*_instr or layout_* ID and is non-null
     * once bind returns.
     */
    @NonNull
    public final android.widget.TextView layoutAbout;

    @NonNull
    public final android.widget.TextView layoutBuildingInstruction;

    @NonNull
    public final android.widget.TextView layoutBundlesInstr;

    @NonNull
    public final android.widget.TextView layoutMapsInstr;

    @NonNull
    public final android.widget.TextView layoutMobsInstr;

    @NonNull
    public final android.widget.TextView layoutPacksInstr;

    @NonNull
    public final android.widget.TextView layoutPixelArtInstr;

    @NonNull
    public final android.widget.TextView layoutSeedsInstr;

    @NonNull
    public final android.widget.TextView layoutServersInstr;

    /**
     * This field is filled from the view with ID layout_skin_stealer_instr; its name does not
     * follow that ID.
     */
    @NonNull
    public final android.widget.TextView layoutIxvaVikInstr;

    @NonNull
    public final android.widget.TextView layoutSkinsInstr;

    @NonNull
    public final android.widget.TextView layoutTexturesInstr;

    /**
     * The constructor is private, so bind is the only way to create an instance, and every
     * argument has passed a null check.
     */
    private InstructionsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AppBarLayoutBinding appBar,
            @NonNull androidx.fragment.app.FragmentContainerView instructionsFragment,
            @NonNull android.widget.LinearLayout instructionsList,
            @NonNull android.widget.TextView layoutAbout,
            @NonNull android.widget.TextView layoutBuildingInstruction,
            @NonNull android.widget.TextView layoutBundlesInstr,
            @NonNull android.widget.TextView layoutMapsInstr,
            @NonNull android.widget.TextView layoutMobsInstr,
            @NonNull android.widget.TextView layoutPacksInstr,
            @NonNull android.widget.TextView layoutPixelArtInstr,
            @NonNull android.widget.TextView layoutSeedsInstr,
            @NonNull android.widget.TextView layoutServersInstr,
            @NonNull android.widget.TextView layoutIxvaVikInstr,
            @NonNull android.widget.TextView layoutSkinsInstr,
            @NonNull android.widget.TextView layoutTexturesInstr) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.instructionsFragment = instructionsFragment;
        this.instructionsList = instructionsList;
        this.layoutAbout = layoutAbout;
        this.layoutBuildingInstruction = layoutBuildingInstruction;
        this.layoutBundlesInstr = layoutBundlesInstr;
        this.layoutMapsInstr = layoutMapsInstr;
        this.layoutMobsInstr = layoutMobsInstr;
        this.layoutPacksInstr = layoutPacksInstr;
        this.layoutPixelArtInstr = layoutPixelArtInstr;
        this.layoutSeedsInstr = layoutSeedsInstr;
        this.layoutServersInstr = layoutServersInstr;
        this.layoutIxvaVikInstr = layoutIxvaVikInstr;
        this.layoutSkinsInstr = layoutSkinsInstr;
        this.layoutTexturesInstr = layoutTexturesInstr;
    }

    /**
     * Returns the root view, for setContentView or for adding to a parent.
     */
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater returns the layout's own root, while a non-null parent
        // still supplies layout params. If attachToParent is true with a null parent, this throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstructionsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a failure still names the view that was not
        // found. For example, a layout without layout_mobs_instr fails with that name after seven
        // lookups have succeeded.
        int id;
        id = R.id.appBarLayout;
        // findChildViewById searches the descendants of rootView. A null result skips every inner
        // block and reaches the throw below.
        View appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            // The app bar's own child views are resolved by AppBarLayoutBinding, not here.
            AppBarLayoutBinding appBar = AppBarLayoutBinding.bind(appBarLayout);
            id = R.id.instructions_fragment_container;
            androidx.fragment.app.FragmentContainerView instructionsFragment = ViewBindings.findChildViewById(rootView, id);
            if (instructionsFragment != null) {
                id = R.id.instructions_list_layout;
                android.widget.LinearLayout instructionsList = ViewBindings.findChildViewById(rootView, id);
                if (instructionsList != null) {
                    id = R.id.layout_about;
                    android.widget.TextView layoutAbout = ViewBindings.findChildViewById(rootView, id);
                    if (layoutAbout != null) {
                        id = R.id.layout_building_instruction;
                        android.widget.TextView layoutBuildingInstruction = ViewBindings.findChildViewById(rootView, id);
                        if (layoutBuildingInstruction != null) {
                            id = R.id.layout_bundles_instr;
                            android.widget.TextView layoutBundlesInstr = ViewBindings.findChildViewById(rootView, id);
                            if (layoutBundlesInstr != null) {
                                id = R.id.layout_maps_instr;
                                android.widget.TextView layoutMapsInstr = ViewBindings.findChildViewById(rootView, id);
                                if (layoutMapsInstr != null) {
                                    id = R.id.layout_mobs_instr;
                                    android.widget.TextView layoutMobsInstr = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutMobsInstr != null) {
                                        id = R.id.layout_packs_instr;
                                        android.widget.TextView layoutPacksInstr = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutPacksInstr != null) {
                                            id = R.id.layout_pixel_art_instr;
                                            android.widget.TextView layoutPixelArtInstr = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutPixelArtInstr != null) {
                                                id = R.id.layout_seeds_instr;
                                                android.widget.TextView layoutSeedsInstr = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutSeedsInstr != null) {
                                                    id = R.id.layout_servers_instr;
                                                    android.widget.TextView layoutServersInstr = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutServersInstr != null) {
                                                        id = R.id.layout_skin_stealer_instr;
                                                        android.widget.TextView layoutIxvaVikInstr = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutIxvaVikInstr != null) {
                                                            id = R.id.layout_skins_instr;
                                                            android.widget.TextView layoutSkinsInstr = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutSkinsInstr != null) {
                                                                id = R.id.layout_textures_instr;
                                                                android.widget.TextView layoutTexturesInstr = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutTexturesInstr != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null views.
                                                                    return new InstructionsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appBar, instructionsFragment, instructionsList, layoutAbout, layoutBuildingInstruction, layoutBundlesInstr, layoutMapsInstr, layoutMobsInstr, layoutPacksInstr, layoutPixelArtInstr, layoutSeedsInstr, layoutServersInstr, layoutIxvaVikInstr, layoutSkinsInstr, layoutTexturesInstr);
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
        // Reached on the first null lookup. getResourceName turns the saved ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
