/*
 * Concrete data binding for a layout with a ConstraintLayout holding a text view and a recycler
 * view, which go up to RecyclerTextBinding in that order. mapBindings fills a three-slot array:
 * index 0 holds the constraint layout, index 1 no_files_text and index 2 recycler_view, matching
 * the casts in the private constructor. With no variables or observed fields, setVariable and
 * onFieldChange always return false and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

public class NoFilesBinding extends RecyclerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_files_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public NoFilesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must stay one above the highest index in sViewsWithIds. Adding a mapped view
        // means raising it and adding a matching cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private NoFilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves a rebind requested, so the next pending-bindings pass runs executeBindings and
        // takes the flag from 1 to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending until executeBindings() clears it.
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
