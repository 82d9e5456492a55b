/*
 * Binds a button-based screen with a CoordinatorLayout root, filling ButtonsLayoutBinding's views
 * and three nested bindings from a 15-slot array built by mapBindings. One nested binding, for an
 * included loading layout, is tied to this one: executing, checking and invalidating bindings each
 * pass on to it. The offers and related sections are wrapped by their own bind calls only when
 * their views are present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class ButtonsFragmentBinding extends ButtonsLayoutBinding  {

    private final app.binding.AppBarLayoutBinding extraInclude;
	
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
	
    private final android.widget.LinearLayout nativeAdLayout;
	
    private long mDirtyFlags = -1;

    
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
	private static final SparseIntArray viewIdToIndex;
	
	static
	{
		// Declares that the view in slot 1 contains an include tagged layout_loading_progress
		// whose binding goes into slot 5. The constructor later casts slot 5 to
		// DownloadProgressBinding. The 15 given above matches the 15-slot array.
		includes.setIncludes(1
			, new String[]{"layout_loading_progress"}
			, new int[]{5}
			, new int[]{R.layout.layout_loading_progress});

		// Slots 3, 4 and 6 to 14 are found by id. Slots 0, 1, 2 and 5 are not in this table.
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.offers_view_layout, 3);
		viewIdToIndex.put(R.id.related_view_layout, 4);
		viewIdToIndex.put(R.id.image_view, 6);
		viewIdToIndex.put(R.id.main_button, 7);
		viewIdToIndex.put(R.id.complete_button_layout, 8);
		viewIdToIndex.put(R.id.delete_button, 9);
		viewIdToIndex.put(R.id.import_button, 10);
		viewIdToIndex.put(R.id.recovery_button, 11);
		viewIdToIndex.put(R.id.layout_native_ad, 12);
		viewIdToIndex.put(R.id.description_title_text_view, 13);
		viewIdToIndex.put(R.id.description_sub_text_view, 14);
	}

    

	public ButtonsFragmentBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 15, includes, viewIdToIndex));
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
		// Runs the included loading binding's pending work after this binding's own flag is
		// cleared.
		ViewDataBinding.executeBindingsOn(loadingInclude);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, even when this binding's
		// own flag is 0.
		if (loadingInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only bit 0x2; any nonzero value is enough for hasPendingBindings to return
			// true.
			mDirtyFlags = 0x00000002L;
		}
		// Invalidates the include as well, so a full refresh also covers the loading layout.
		loadingInclude.invalidateAll();
		requestRebind();
	}

	private ButtonsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count is 1 here, unlike 0 in the card bindings. Base fields are filled
		// by position, not by matching id names. For example, slot 8 (complete_button_layout)
		// becomes rootLayout and slot 9 (delete_button) becomes primaryButton.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[8]
			, (com.draleza.project.view.DefaultPushButton) bindings[9]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[13]
			, (android.widget.ImageView) bindings[6]
			, (com.draleza.project.view.DefaultPushButton) bindings[10]
			, (android.widget.LinearLayout) bindings[12]
			, (app.binding.DownloadProgressBinding) bindings[5]
			, (android.widget.Button) bindings[7]
			, (app.binding.OffersViewBinding) (bindings[3] != null ? app.binding.OffersViewBinding.bind((View) bindings[3]) : null)
			, (com.draleza.project.view.DefaultPushButton) bindings[11]
			, (app.binding.RelatedViewBinding) (bindings[4] != null ? app.binding.RelatedViewBinding.bind((View) bindings[4]) : null)
		);
		// Registers the include as contained in this binding, so its rebind requests are routed
		// through this one.
		setContainedBinding(this.loadingInclude);

		// Null when slot 2 is empty; otherwise the view in slot 2 is wrapped by
		// AppBarLayoutBinding.bind.
		this.extraInclude =
				(bindings[2] == null ? null : app.binding.AppBarLayoutBinding.bind((View) bindings[2]));

		this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		this.rootCoordinator.setTag(null);
		this.nativeAdLayout = (android.widget.LinearLayout) bindings[1];
		this.nativeAdLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}
}
