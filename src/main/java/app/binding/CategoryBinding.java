/*
 * Concrete data binding for a layout with a NestedScrollView and one RecyclerView, which it hands
 * up to ListBinding. The public constructor has ViewDataBinding.mapBindings walk the tree into an
 * array indexed as sViewsWithIds says, and the private constructor pulls the views out of that
 * array. The layout declares no variables or observed fields, so binding work only sets and clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

public class CategoryBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView categoryScrollView;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] cast below. Index 0 is taken by the scroll view, and
        // the array size 2 passed to mapBindings is one past the highest index.
        sViewsWithIds.put(R.id.category_recycler_view, 1);
    }

    public CategoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private CategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.categoryScrollView = (NestedScrollView) bindings[0];
        // Clears the binding tag mapBindings read from this view; setRootTag then stores this
        // binding on the root.
        categoryScrollView.setTag(null);
        this.setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings() returns true until executeBindings() clears them.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, executing bindings writes nothing to the views and
            // only marks the work as done.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
