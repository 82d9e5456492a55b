/*
 * Binds an inflated six-card layout. mapBindings collects the root and 19 views into a 20-slot
 * array, and the private constructor casts them and hands the cards, images, ConstraintLayout and
 * texts to the superclass. It binds no expressions, so its state is one dirty long guarded by the
 * instance lock: all ones at start, 1 after invalidateAll and 0 after executeBindings.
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
 * Data-binding class of the layout with 6 instruction cards. It declares no variables, so
 * executing bindings only clears the dirty flag.
 */
public class FragmentSkinsInstrBinding extends CardGridBinding {

    /**
     * After the root layout in slot 1, each card takes three consecutive slots in the order text,
     * card, image. For example, textView10, cardView2 and imageView2 are 5, 6 and 7.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.root_layout, 1);
        viewIdToIndex.put(R.id.textView9, 2);
        viewIdToIndex.put(R.id.cardView1, 3);
        viewIdToIndex.put(R.id.imageView, 4);
        viewIdToIndex.put(R.id.textView10, 5);
        viewIdToIndex.put(R.id.cardView2, 6);
        viewIdToIndex.put(R.id.imageView2, 7);
        viewIdToIndex.put(R.id.textView11, 8);
        viewIdToIndex.put(R.id.cardView3, 9);
        viewIdToIndex.put(R.id.imageView3, 10);
        viewIdToIndex.put(R.id.textView12, 11);
        viewIdToIndex.put(R.id.cardView4, 12);
        viewIdToIndex.put(R.id.imageView4, 13);
        viewIdToIndex.put(R.id.textView13, 14);
        viewIdToIndex.put(R.id.cardView5, 15);
        viewIdToIndex.put(R.id.imageView5, 16);
        viewIdToIndex.put(R.id.textView14, 17);
        viewIdToIndex.put(R.id.cardView6, 18);
        viewIdToIndex.put(R.id.imageView6, 19);
    }

    /**
     * Starts with every bit set, and the constructor body narrows it to 1.
     */
    private long dirtyFlags = -1;

    public FragmentSkinsInstrBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is one past the highest slot, 19, with slot 0 left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdToIndex));
    }

    private FragmentSkinsInstrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: cards from slots 3 to 18 in steps of 3, images
        // from 4 to 19, the ConstraintLayout from 1, then texts from 2 to 17, with textView9
        // first.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[6],
                (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[12],
                (androidx.cardview.widget.CardView) bindings[15],
                (androidx.cardview.widget.CardView) bindings[18],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[17]);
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
            dirtyFlags = 1;
        }
        // Runs outside the lock. The rebind it schedules ends in executeBindings, which takes the
        // lock again.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
