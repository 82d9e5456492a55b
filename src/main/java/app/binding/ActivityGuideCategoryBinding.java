/*
 * Wraps an inflated activity_guide_category view: the map below gives each child id a slot,
 * mapBindings fills six slots from the view tree, and the private constructor casts those slots
 * into the base class fields. The layout has no variables or observable fields, so the rebinding
 * methods do nothing and report nothing pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;

/**
 * Binding of activity_guide_category: banner, tab row, spinner and the pages.
 */
public class ActivityGuideCategoryBinding extends GuideCategoryBinding {

    /**
     * Slots 1 to 5 are the indexes the private constructor reads; slot 0 holds the root view
     * itself.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.banner_view, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.progressBar, 3);
        viewIdMap.put(R.id.content_layout, 4);
        viewIdMap.put(R.id.view_pager, 5);
    }

    public ActivityGuideCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ActivityGuideCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab_layout view is wrapped in its own binding through TabLayoutBinding.bind, while
        // the other slots are cast directly, so a view of another type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (BannerView) bindings[1], TabLayoutBinding.bind((View) bindings[2]),
                (ContentLoadingProgressBar) bindings[3], (RelativeLayout) bindings[4], (ViewPager2) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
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
