/*
 * Binds a layout whose CoordinatorLayout root holds an included app bar, a RecyclerView and an
 * Appodeal BannerView, and hands the list and banner to BannerBaseBinding. The public constructor
 * lets mapBindings fill a four-slot array, and viewIdMap puts the two id-matched views in slots 2
 * and 3. The private constructor unpacks the slots. The layout declares no variables, so the
 * rebinding cycle only sets and clears one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class BannerRecyclerBinding extends BannerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.recycler_view, 2);
        viewIdMap.put(R.id.banner_view, 3);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @Nullable
    private final AppBarLayoutBinding includedLayout;
    private long dirtyFlags = -1;

    public BannerRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // Slots 0 and 1 have no viewIdMap entry, so mapBindings fills them from the layout's
        // binding tags; the constructor expects the coordinator root in slot 0 and the include in
        // slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private BannerRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.appodeal.ads.BannerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // A null slot means the include was not found, so includedLayout stays null instead of
        // binding a missing view.
        this.includedLayout = bindings[1] != null ? AppBarLayoutBinding.bind((android.view.View) bindings[1]) : null;
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag data binding used to find this view; setRootTag then attaches this
        // binding to the root so it can be looked up from the view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough with no variables to track; since dirtyFlags starts at -1,
            // bindings already count as pending before this runs.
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
            // There is nothing to apply, so a pass only resets the flag, and hasPendingBindings
            // then returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
