/*
 * Concrete binding for the tabbed pager layout. mapBindings fills a five-slot array, and the
 * private constructor passes slots 0, 2, 3 and 4 to TabbedPagerBinding. Slot 1 is kept as an inner
 * ConstraintLayout. With no variables or observed fields, dirtyFlags only marks whether the
 * scheduled bind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draleza.masterforminecraft.R;

public class TabbedPagerBindingImpl extends TabbedPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout mboundView1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_tab, 2);
        viewsWithIds.put(R.id.view_pager, 3);
        viewsWithIds.put(R.id.progress_bar, 4);
    }

    public TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 is the array length: slots run from 0 to 4, and progress_bar holds the highest slot,
        // 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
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
        requestRebind();
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 holds the included tab layout's root view, which TabLayoutBinding.bind wraps; an
        // empty slot gives a null tabLayout instead of failing.
        super(bindingComponent, view, 0, bindings[2] != null ? TabLayoutBinding.bind((View) bindings[2]) : null, (ContentLoadingProgressBar) bindings[4], (RelativeLayout) bindings[0], (ViewPager2) bindings[3]);
        dirtyFlags = -1;
        // Slot 1 has no entry in viewsWithIds; it is kept privately and not exposed.
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        // The super constructor has already set rootLayout from slot 0, so its tag can be cleared
        // here.
        rootLayout.setTag(null);
        setRootTag(view);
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
