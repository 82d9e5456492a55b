/*
 * Binds a layout of seven cards, each with an image, plus their text views, passing every view to
 * BundlesInstructionsBinding. mapBindings fills 23 slots: slot 0 is the NestedScrollView root, and
 * viewIdMap puts each listed id in slots 1 to 22. The private constructor then reorders those
 * slots into the superclass's parameter order. The layout has no variables, so the dirty flag is
 * the only binding state and a binding pass just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class CardsScrollBinding extends BundlesInstructionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.root_layout, 1);
        viewIdMap.put(R.id.textView9, 2);
        viewIdMap.put(R.id.cardView1, 3);
        viewIdMap.put(R.id.imageView, 4);
        viewIdMap.put(R.id.textView10, 5);
        viewIdMap.put(R.id.cardView2, 6);
        viewIdMap.put(R.id.imageView2, 7);
        viewIdMap.put(R.id.textView11, 8);
        viewIdMap.put(R.id.cardView3, 9);
        viewIdMap.put(R.id.imageView3, 10);
        viewIdMap.put(R.id.textView12, 11);
        viewIdMap.put(R.id.cardView4, 12);
        viewIdMap.put(R.id.imageView4, 13);
        viewIdMap.put(R.id.textView13, 14);
        viewIdMap.put(R.id.cardView5, 15);
        viewIdMap.put(R.id.imageView5, 16);
        viewIdMap.put(R.id.textView14, 17);
        viewIdMap.put(R.id.cardView6, 18);
        viewIdMap.put(R.id.imageView6, 19);
        viewIdMap.put(R.id.textView15, 20);
        viewIdMap.put(R.id.cardView7, 21);
        viewIdMap.put(R.id.imageView7, 22);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    private long dirtyFlags = -1;

    public CardsScrollBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 23 is one slot for the root plus the 22 ids in viewIdMap; adding an id there needs this
        // count raised too, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewIdMap));
    }

    /**
     * Unpacks the slot array; for example textView11 sits in slot 8 and is the third text
     * argument, while textView9 from slot 2 is passed last.
     */
    private CardsScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow BundlesInstructionsBinding's constructor: cards, images, the root layout,
        // then texts. Slot numbers are not in that order.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CardView) bindings[6]
                , (CardView) bindings[9]
                , (CardView) bindings[12]
                , (CardView) bindings[15]
                , (CardView) bindings[18]
                , (CardView) bindings[21]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ImageView) bindings[22]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[2]
        );
        // Slot 0 has no viewIdMap entry; mapBindings fills it from the root's binding tag.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag data binding used to locate the root; setRootTag then ties this binding
        // to the view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for all state because there are no variables.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so the pass only clears the flag and ends the pending state.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever triggers a rebind.
        return false;
    }
}
