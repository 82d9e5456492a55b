/*
 * Binds a four-card layout whose root is a NestedScrollView. A static table maps view ids to slots
 * in a 14-entry array, mapBindings fills that array from the inflated tree, and the private
 * constructor casts each slot into a superclass field. No variables or observed fields are bound,
 * so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class FourCardsBinding extends TexturesInstructionsBinding  {

    private final androidx.core.widget.NestedScrollView rootScroll;
	
    /**
     * Nonzero means bindings are pending. It starts at -1 (all bits set), becomes 1 on
     * invalidateAll and 0 after executeBindings, and every method that touches it holds this
     * object's lock.
     */
    private long mDirtyFlags = -1;

    
    private static  final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	
	static {
		// Slot 0 is not in this table; the constructor reads it as the scroll root. Slots 1 to 13
		// come per card in the order text, card, image, starting at 2. For example, textView10 is
		// slot 5, cardView2 is 6 and imageView2 is 7.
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
	}

    


	public FourCardsBinding(DataBindingComponent bindingComponent, View rootView) {
		// 14 is the array size, one more than the highest mapped slot, so slot 13 (imageView4)
		// fits.
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 14, includes, viewIdToIndex));
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x00000001L;
		}
		requestRebind();
	}

	private FourCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Cards come from slots 3, 6, 9 and 12, and images from 4, 7, 10 and 13. The texts go in
		// as slots 5, 8 and 11, then slot 2 (textView9) last.
		super(bindingComponent, root, 0
			, (androidx.cardview.widget.CardView) bindings[3]
			, (androidx.cardview.widget.CardView) bindings[6]
			, (androidx.cardview.widget.CardView) bindings[9]
			, (androidx.cardview.widget.CardView) bindings[12]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.ImageView) bindings[10]
			, (android.widget.ImageView) bindings[13]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[2]
		);

		this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
		// Clears the scroll view's tag, then stores this binding as the root's tag so the binding
		// can be found again from the root view.
		this.rootScroll.setTag(null);
		setRootTag(root);

		// Starts the binding dirty and requests a rebind, so hasPendingBindings stays true until
		// the first executeBindings.
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so no variable is accepted by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
