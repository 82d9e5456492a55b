/*
 * Binds a layout whose only required child is a fragment container, giving callers typed
 * references to it and to the ConstraintLayout root. bind() looks for the container below the root
 * and throws NullPointerException naming its ID if it is missing. The root cast runs only after
 * that lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class StoreBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView fragmentContainer;

    private StoreBinding(@NonNull ConstraintLayout rootView,
                         @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching makes the returned view the layout's own
        // root, which is what bind() casts and searches.
        View root = inflater.inflate(R.layout.activity_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With a single lookup the labeled block contains no break. A failed check simply
            // falls out of the block to the same exception path.
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                return new StoreBinding((ConstraintLayout) rootView, fragmentContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
