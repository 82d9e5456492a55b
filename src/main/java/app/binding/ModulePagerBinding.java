/*
 * Binds a pager screen whose root is a ConstraintLayout. It fills PagerBaseBinding's progress bar,
 * tab layout, RecyclerView and ViewPager2 from a five-slot array built by mapBindings. Dirty state
 * is one long: invalidateAll sets it to 1 and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class ModulePagerBinding extends PagerBaseBinding  {

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	
    private long mDirtyFlags = -1;

    
    private static  final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIdToIndex = new SparseIntArray();
	
	static {
		// Slots 1 to 4 are found by id, and slot 0 is read as the root layout. The size 5 passed
		// to mapBindings covers indices 0 to 4.
		viewIdToIndex.put(R.id.fragment_page_progress_bar, 1);
		viewIdToIndex.put(R.id.tab_layout_module, 2);
		viewIdToIndex.put(R.id.module_recycler_view, 3);
		viewIdToIndex.put(R.id.view_pager_module_category, 4);
	}

    


	public ModulePagerBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, includes, viewIdToIndex));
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

	private ModulePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass expects progress bar, RecyclerView, tab layout, then ViewPager2, so the
		// slots are passed as 1, 3, 2, 4 rather than in slot order.
		super(bindingComponent, root, 0
			, (android.widget.ProgressBar) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.google.android.material.tabs.TabLayout) bindings[2]
			, (androidx.viewpager2.widget.ViewPager2) bindings[4]
		);

		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
