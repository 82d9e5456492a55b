/*
 * Binds an inflated three-card layout. mapBindings gathers its root and seven views into an
 * eight-slot array, and the private constructor passes the cards, images and root ConstraintLayout
 * to the superclass. A single dirty long under the instance lock is 1 after construction and drops
 * to 0 once executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

/**
 * Data-binding class of the layout with 3 instruction cards. It declares no variables, so
 * executing bindings only clears the dirty flag.
 */
public class FragmentSeedsInstrBinding extends SeedsInstructionsBinding {

    /**
     * Slot 1 is the ConstraintLayout. After it, each card sits in an even slot and its image in
     * the next odd one.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.root_layout, 1);
        viewIdToIndex.put(R.id.cardView1, 2);
        viewIdToIndex.put(R.id.imageView, 3);
        viewIdToIndex.put(R.id.cardView2, 4);
        viewIdToIndex.put(R.id.imageView2, 5);
        viewIdToIndex.put(R.id.cardView3, 6);
        viewIdToIndex.put(R.id.imageView3, 7);
    }

    private long dirtyFlags = -1;

    public FragmentSeedsInstrBinding(DataBindingComponent bindingComponent, View root) {
        // 8 must exceed the highest slot, 7, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }

    private FragmentSeedsInstrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cards come from slots 2, 4 and 6 and images from 3, 5 and 7, matching the table. A slot
        // holding a view of another class would throw ClassCastException here.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[2],
                (androidx.cardview.widget.CardView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[6],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so the all-ones initial value is dropped before the
            // rebind request.
            dirtyFlags = 1;
        }
        requestRebind();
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
