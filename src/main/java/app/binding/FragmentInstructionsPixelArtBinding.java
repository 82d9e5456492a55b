/*
 * Wraps an already inflated layout. The public constructor has mapBindings collect the root and 21
 * views into a 22-slot array, and the private one hands the cards, images and ConstraintLayout to
 * the superclass. State is one dirty long guarded by the instance lock: construction leaves it at
 * 1 and requests a rebind, and executeBindings later resets it to 0.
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
 * Data-binding class of the layout with 10 instruction cards. It declares no variables, so
 * executing bindings only clears the dirty flag.
 */
public class FragmentInstructionsPixelArtBinding extends PixelArtInstructionsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so entries start at 1, and no two ids may share a slot.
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
        viewIdToIndex.put(R.id.cardView4, 8);
        viewIdToIndex.put(R.id.imageView4, 9);
        viewIdToIndex.put(R.id.cardView5, 10);
        viewIdToIndex.put(R.id.imageView5, 11);
        viewIdToIndex.put(R.id.cardView6, 12);
        viewIdToIndex.put(R.id.imageView6, 13);
        viewIdToIndex.put(R.id.cardView7, 14);
        viewIdToIndex.put(R.id.imageView7, 15);
        viewIdToIndex.put(R.id.cardView8, 16);
        viewIdToIndex.put(R.id.imageView8, 17);
        viewIdToIndex.put(R.id.cardView9, 18);
        viewIdToIndex.put(R.id.imageView9, 19);
        viewIdToIndex.put(R.id.cardView10, 20);
        viewIdToIndex.put(R.id.imageView10, 21);
    }

    /**
     * -1 sets all 64 bits. Java runs this initializer after the superclass constructor returns and
     * before the constructor body, so invalidateAll there narrows it to 1.
     */
    private long dirtyFlags = -1;

    public FragmentInstructionsPixelArtBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the root slot plus the 21 ids above, and every slot number in the table must be
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdToIndex));
    }

    private FragmentInstructionsPixelArtBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: cards from even slots 2 to 20, images
        // from odd slots 3 to 21, then the ConstraintLayout from slot 1. If a slot in the table
        // changes, its cast here must change too.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[2],
                (androidx.cardview.widget.CardView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[6],
                (androidx.cardview.widget.CardView) bindings[8],
                (androidx.cardview.widget.CardView) bindings[10],
                (androidx.cardview.widget.CardView) bindings[12],
                (androidx.cardview.widget.CardView) bindings[14],
                (androidx.cardview.widget.CardView) bindings[16],
                (androidx.cardview.widget.CardView) bindings[18],
                (androidx.cardview.widget.CardView) bindings[20],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[21],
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so any earlier bits are dropped, including
            // the initial all-ones value.
            dirtyFlags = 1;
        }
        // Called after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
