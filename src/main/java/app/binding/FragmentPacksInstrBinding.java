/*
 * Binds a static instructions layout of six card, image and text groups under a scrolling root.
 * The public constructor builds a slot array from the static id table, and the private constructor
 * reads each slot by index and passes the views to the superclass. The layout has no variables or
 * expressions, so the dirty flag only tracks whether a rebind was requested, and executeBindings
 * just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class FragmentPacksInstrBinding extends PacksInstructionsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexes;
    /**
     * Read from slot 0, which the id table does not list. It is not among the views passed to the
     * superclass.
     */
    private final NestedScrollView scrollRoot;

    public FragmentPacksInstrBinding(DataBindingComponent bindingComponent, View root) {
        // Asks the runtime for a 20-slot array: slot 0 plus the 19 ids listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIndexes));
    }
    private FragmentPacksInstrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the superclass
        // order, not slot order: cards at slots 3, 6 … 18, images at 4, 7 … 19, the inner layout
        // at 1, then texts at 5, 8 … 17, with slot 2 passed last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
    , (androidx.cardview.widget.CardView) bindings[6]
    , (androidx.cardview.widget.CardView) bindings[9]
    , (androidx.cardview.widget.CardView) bindings[12]
    , (androidx.cardview.widget.CardView) bindings[15]
    , (androidx.cardview.widget.CardView) bindings[18]
    , (android.widget.ImageView) bindings[4]
    , (android.widget.ImageView) bindings[7]
    , (android.widget.ImageView) bindings[10]
    , (android.widget.ImageView) bindings[13]
    , (android.widget.ImageView) bindings[16]
    , (android.widget.ImageView) bindings[19]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
    , (android.widget.TextView) bindings[5]
    , (android.widget.TextView) bindings[8]
    , (android.widget.TextView) bindings[11]
    , (android.widget.TextView) bindings[14]
    , (android.widget.TextView) bindings[17]
    , (android.widget.TextView) bindings[2]
    );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag on the scroll root, then tags the root with this binding so the
        // binding can be found from the view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // clears the dirty flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    // true while any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    static {
        includedLayouts = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put( R.id.root_layout, 1);
        viewIndexes.put( R.id.textView9, 2);
        viewIndexes.put( R.id.cardView1, 3);
        viewIndexes.put( R.id.imageView, 4);
        viewIndexes.put( R.id.textView10, 5);
        viewIndexes.put( R.id.cardView2, 6);
        viewIndexes.put( R.id.imageView2, 7);
        viewIndexes.put         ( R.id.textView11, 8);
        viewIndexes.put         ( R.id.cardView3, 9);
        viewIndexes.put         ( R.id.imageView3, 10);
        viewIndexes.put         ( R.id.textView12, 11);
        viewIndexes.put         ( R.id.cardView4, 12);
        viewIndexes.put         ( R.id.imageView4, 13);
        viewIndexes.put         ( R.id.textView13, 14);
        viewIndexes.put         ( R.id.cardView5, 15);
        viewIndexes.put         ( R.id.imageView5, 16);
        viewIndexes.put         ( R.id.textView14, 17);
        viewIndexes.put         ( R.id.cardView6, 18);
        viewIndexes.put         ( R.id.imageView6, 19);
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
