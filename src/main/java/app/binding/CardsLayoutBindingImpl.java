/*
 * Builds the cards binding from one pass over the view tree. mapBindings fills an eleven-slot
 * array using the id-to-slot table. The private constructor hands slots 1 to 10 to
 * CardsLayoutBinding and keeps slot 0 as a NestedScrollView. There are no variables and nothing is
 * observed, so the dirty-flag methods only track whether the scheduled bind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class CardsLayoutBindingImpl extends CardsLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    /**
     * Slot 0 has no entry in viewsWithIds; the constructor reads it as this scroll view.
     */
    private final NestedScrollView rootView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.root_layout, 1);
        viewsWithIds.put(R.id.textView9, 2);
        viewsWithIds.put(R.id.cardView1, 3);
        viewsWithIds.put(R.id.imageView, 4);
        viewsWithIds.put(R.id.textView10, 5);
        viewsWithIds.put(R.id.cardView2, 6);
        viewsWithIds.put(R.id.imageView2, 7);
        viewsWithIds.put(R.id.textView11, 8);
        viewsWithIds.put(R.id.cardView3, 9);
        viewsWithIds.put(R.id.imageView3, 10);
    }

    public CardsLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 11 is the array length: slots run from 0 to 10, and imageView3 holds the highest slot,
        // 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private CardsLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from parameter order. For example, textView9 comes from slot 2 but is
        // the last argument, so each cast must follow the table and not the field list.
        super(bindingComponent, view, 0, (CardView) bindings[3], (CardView) bindings[6], (CardView) bindings[9], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[10], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll below then sets it to 1 and requests the rebind
        // that clears it.
        dirtyFlags = -1;
        rootView = (NestedScrollView) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
