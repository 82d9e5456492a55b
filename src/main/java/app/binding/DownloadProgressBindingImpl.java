/*
 * Binds the download progress layout, which has no variables. The public constructor maps ids to
 * array slots, and the private one hands those slots to the base class. A single dirty flag tracks
 * whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class DownloadProgressBindingImpl extends DownloadProgressBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        
        // The ids take slots 1 to 3; mapBindings is asked for 4 entries because slot 0 holds the
        // root, which is cast to ConstraintLayout as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloading_text_view, 1);
        sViewsWithIds.put(R.id.percent_text_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public DownloadProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[1] is the downloading_text_view and goes to downloadingTextView,
        // while bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (ProgressBar) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is all a rebind does, and hasPendingBindings
            // then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
