/*
 * Binds a six-card layout under a NestedScrollView. A static id-to-slot table drives mapBindings
 * over a 20-entry array, and the private constructor casts the slots into the SixCardsBaseBinding
 * fields. No variables or observed fields are bound, so the only state is a dirty flag:
 * invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class SixCardsBinding extends SixCardsBaseBinding  {

    private final androidx.core.widget.NestedScrollView rootScroll;
	
    /**
     * Starts at -1 (nonzero), so it reads as pending before the constructor's invalidateAll runs.
     * Every method that touches it holds this object's lock.
     */
    private long mDirtyFlags = -1;

    
    private static  final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	
	static {
		// Each card takes three consecutive slots, text then card then image. Card n gets text
		// 3n-1, card 3n and image 3n+1; for example, card 6 gets slots 17, 18 and 19. Slot 0 is
		// the scroll root, which has no entry here.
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

    


	public SixCardsBinding(DataBindingComponent bindingComponent, View rootView) {
		// 20 is one past the highest slot, 19.
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 20, includes, viewIdToIndex));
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

	private SixCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Cards use slots 3n and images 3n+1 in order. The texts go in as 5, 8, 11, 14, 17, then
		// 2, so text1 receives textView10 and text6 receives textView9.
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

		this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
		// Clears the scroll view's tag, then tags the root with this binding so the binding can be
		// found from the view later.
		this.rootScroll.setTag(null);
		setRootTag(root);

		// Starts dirty, so the first executeBindings has a flag to clear.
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
