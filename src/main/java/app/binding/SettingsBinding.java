/*
 * Concrete data binding for a layout with a NestedScrollView and nine LinearLayout rows, which go
 * up to LinearRowsBinding. mapBindings fills a ten-slot array with the scroll view at index 0 and
 * the rows at 1 to 9 in sViewsWithIds order. The private constructor then reorders the rows for
 * the superclass call. The layout declares no variables, so only the dirty flag ever changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class SettingsBinding extends LinearRowsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollView;
    /**
     * Nonzero means a rebind is pending. Only executeBindings() sets it to 0, and it starts at -1,
     * so a new binding reads as pending.
     */
    private long dirtyFlags = -1L;

    static {
        // These indexes decide where each row lands in the bindings array, and the super call
        // below reads the rows back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_instructions, 1);
        sViewsWithIds.put(R.id.layout_rate_us, 2);
        sViewsWithIds.put(R.id.layout_share_app, 3);
        sViewsWithIds.put(R.id.layout_app_theme, 4);
        sViewsWithIds.put(R.id.layout_privacy_policy, 5);
        sViewsWithIds.put(R.id.layout_user_agreement, 6);
        sViewsWithIds.put(R.id.layout_license, 7);
        sViewsWithIds.put(R.id.layout_support, 8);
        sViewsWithIds.put(R.id.layout_restore, 9);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the row IDs, from app_theme to
        // user_agreement, while the array follows the index order above. For example, app_theme is
        // index 4, so bindings[4] goes first. Renumbering a row means changing both its put() and
        // this argument.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[7],
                (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[3],
                (LinearLayout) bindings[8], (LinearLayout) bindings[6]);
        this.scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Read and written only under the instance lock; requestRebind() runs after the lock is
            // released.
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
