/*
 * Builds the skin-stealer binding from one pass over the view tree. mapBindings fills a nine-slot
 * array, and the private constructor casts those slots into the fields of ActivityIxvaVikBinding.
 * Slots 0 to 2 have no entry in viewsWithIds; the constructor reads them as the root layout, the
 * app bar and an included toolbar. There are no variables or observed fields, so dirtyFlags only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.draleza.masterforminecraft.R;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;

public class ActivityIxvaVikBindingImpl extends ActivityIxvaVikBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Nonzero while a rebind is pending; every override reads or writes it under synchronized
     * (this).
     */
    private long dirtyFlags;
    private final AppBarLayout appBarLayout;
    private final SearchToolbarBinding statusLayout;

    static {
        // View id to its slot in the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout, 3);
        viewsWithIds.put(com.draleza.masterforminecraft.R.id.lnrr, 4);
        viewsWithIds.put(com.draleza.masterforminecraft.R.id.surface_view, 5);
        viewsWithIds.put(com.draleza.masterforminecraft.R.id.progress, 6);
        viewsWithIds.put(com.draleza.masterforminecraft.R.id.download_button, 7);
        viewsWithIds.put(com.draleza.masterforminecraft.R.id.banner_view, 8);
    }

    public ActivityIxvaVikBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the array length: slots run from 0 to 8, and banner_view holds the highest slot, 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Schedules executeBindings, which here only clears dirtyFlags back to 0.
        requestRebind();
    }

    private ActivityIxvaVikBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each argument is read from its slot in viewsWithIds: 8 banner, 7 download button, 3
        // layout, 4 lnrr as contentLayout, 6 progress and 5 surface view; slot 0 is the root
        // layout.
        super(bindingComponent, view, 0, (BannerView) bindings[8], (DefaultPushButton) bindings[7], (ConstraintLayout) bindings[3], (RelativeLayout) bindings[4], (ProgressBar) bindings[6], (RelativeLayout) bindings[0], (SkinGLSurfaceView) bindings[5]);
        dirtyFlags = -1;
        appBarLayout = (AppBarLayout) bindings[1];
        appBarLayout.setTag(null);
        Object obj = bindings[2];
        // The included toolbar is optional: a null slot leaves statusLayout null instead of
        // failing.
        statusLayout = obj != null ? SearchToolbarBinding.bind((View) obj) : null;
        rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(view);
        invalidateAll();
    }
}
