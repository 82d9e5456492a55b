/*
 * Gives typed access to the views of the local worlds dialog layout: a flat-world entry and an
 * infinite-world entry, each with an icon and a name, an imported-worlds RecyclerView with a
 * title, a NestedScrollView and one more text view. inflate builds the tree from
 * R.layout.dialog_builder_local_worlds and hands it to bind. bind resolves ten required children
 * by ID in a fixed order and builds the binding only if all ten are present. A missing view ends
 * the chain with a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.draleza.masterforminecraft.R;

public final class LocalWorldsDialogBinding {

    /**
     * bind casts the given root to LinearLayout, so a root of another type throws
     * ClassCastException once all lookups succeed.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView flatWorldIcon;

    /**
     * This is the container of the flat-world entry. Its infinite-world counterpart is the field
     * infiniteWorld.
     */
    @NonNull
    public final android.widget.LinearLayout flatWorldLayout;

    @NonNull
    public final android.widget.TextView flatWorldName;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView importedRecyclerView;

    @NonNull
    public final android.widget.TextView importedTitle;

    /**
     * This is the container of the infinite-world entry, found by the ID infinite_world.
     */
    @NonNull
    public final android.widget.LinearLayout infiniteWorld;

    @NonNull
    public final android.widget.ImageView infiniteWorldIcon;

    @NonNull
    public final android.widget.TextView infiniteWorldName;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;

    @NonNull
    public final android.widget.TextView textView14;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found non-null.
     */
    private LocalWorldsDialogBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.ImageView flatWorldIcon,
            @NonNull android.widget.LinearLayout flatWorldLayout,
            @NonNull android.widget.TextView flatWorldName,
            @NonNull androidx.recyclerview.widget.RecyclerView importedRecyclerView,
            @NonNull android.widget.TextView importedTitle,
            @NonNull android.widget.LinearLayout infiniteWorld,
            @NonNull android.widget.ImageView infiniteWorldIcon,
            @NonNull android.widget.TextView infiniteWorldName,
            @NonNull androidx.core.widget.NestedScrollView nestedScrollView,
            @NonNull android.widget.TextView textView14) {
        this.rootView = rootView;
        this.flatWorldIcon = flatWorldIcon;
        this.flatWorldLayout = flatWorldLayout;
        this.flatWorldName = flatWorldName;
        this.importedRecyclerView = importedRecyclerView;
        this.importedTitle = importedTitle;
        this.infiniteWorld = infiniteWorld;
        this.infiniteWorldIcon = infiniteWorldIcon;
        this.infiniteWorldName = infiniteWorldName;
        this.nestedScrollView = nestedScrollView;
        this.textView14 = textView14;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalWorldsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalWorldsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; the parent, if given, only supplies layout
        // params. If attachToParent is true with a null parent, this throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.dialog_builder_local_worlds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalWorldsDialogBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's ID. For example, if imported_title is missing, four lookups
        // succeed and the message names imported_title.
        int id;
        id = R.id.flat_world_icon;
        android.widget.ImageView flatWorldIcon = ViewBindings.findChildViewById(rootView, id);
        if (flatWorldIcon != null) {
            id = R.id.flat_world_layout;
            android.widget.LinearLayout flatWorldLayout = ViewBindings.findChildViewById(rootView, id);
            if (flatWorldLayout != null) {
                id = R.id.flat_world_name;
                android.widget.TextView flatWorldName = ViewBindings.findChildViewById(rootView, id);
                if (flatWorldName != null) {
                    id = R.id.imported_recycler_view;
                    // The generic lookup casts to the declared type, so a view of another type
                    // with this ID throws ClassCastException here.
                    androidx.recyclerview.widget.RecyclerView importedRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (importedRecyclerView != null) {
                        id = R.id.imported_title;
                        android.widget.TextView importedTitle = ViewBindings.findChildViewById(rootView, id);
                        if (importedTitle != null) {
                            id = R.id.infinite_world;
                            android.widget.LinearLayout infiniteWorld = ViewBindings.findChildViewById(rootView, id);
                            if (infiniteWorld != null) {
                                id = R.id.infinite_world_icon;
                                android.widget.ImageView infiniteWorldIcon = ViewBindings.findChildViewById(rootView, id);
                                if (infiniteWorldIcon != null) {
                                    id = R.id.infinite_world_name;
                                    android.widget.TextView infiniteWorldName = ViewBindings.findChildViewById(rootView, id);
                                    if (infiniteWorldName != null) {
                                        id = R.id.nested_scroll_view;
                                        androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (nestedScrollView != null) {
                                            id = R.id.textView14;
                                            android.widget.TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView14 != null) {
                                                // Reached only after all ten lookups have returned
                                                // views.
                                                return new LocalWorldsDialogBinding((android.widget.LinearLayout) rootView, flatWorldIcon, flatWorldLayout, flatWorldName, importedRecyclerView, importedTitle, infiniteWorld, infiniteWorldIcon, infiniteWorldName, nestedScrollView, textView14);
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
        // Builds the message from the last ID tried, which is the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
