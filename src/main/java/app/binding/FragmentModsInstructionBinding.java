/*
 * Binds a screen of five card views, five image views, five text views, a ConstraintLayout and a
 * NestedScrollView root, and has no bound variables. The static table gives each id a slot, and
 * mapBindings fills an array of views. The private constructor hands those views to the superclass
 * and keeps the scroll root for itself. A single dirty flag, set at construction and cleared when
 * bindings execute, is the only state.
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

public class FragmentModsInstructionBinding extends FiveCardsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final NestedScrollView scrollView;

    static {
        sIncludes = null;
        
        // Ids take slots 1 to 16 and slot 0 is left for the root, which is why mapBindings below
        // is asked for 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.root_layout, 1);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.textView9, 2);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.cardView1, 3);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.imageView, 4);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.textView10, 5);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.cardView2, 6);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.imageView2, 7);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.textView11, 8);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.cardView3, 9);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.imageView3, 10);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.textView12, 11);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.cardView4, 12);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.imageView4, 13);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.textView13, 14);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.cardView5, 15);
        sViewsWithIds.put(com.draleza.masterforminecraft.R.id.imageView5, 16);
    }

    public FragmentModsInstructionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentModsInstructionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are regrouped by kind for the superclass: cards 3, 6, 9, 12 and 15 come first,
        // then images 4, 7, 10, 13 and 16, then slot 1 as the ConstraintLayout, then texts 5, 8,
        // 11 and 14, and textView9 from slot 2 last.
        super(bindingComponent, root, 0, (CardView) bindings[3], (CardView) bindings[6], (CardView) bindings[9], (CardView) bindings[12], (CardView) bindings[15], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[16], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // The scroll root is kept here rather than passed to the superclass; its tag is cleared
        // after mapping.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
