/*
 * Concrete GuideSearchBinding for a layout with an empty-state RelativeLayout, a
 * CoordinatorLayout, an included app bar, a list, a progress bar and a no-file text. mapBindings
 * fills six slots: viewIdMap places the list, progress bar and text in slots 3 to 5, and the other
 * three come from slots 0 to 2. The constructor passes four views to GuideSearchBinding and keeps
 * the coordinator and the include itself. With no variables, a binding pass only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class NoFileRecyclerBinding extends GuideSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.progressBar, 4);
        viewIdMap.put(R.id.no_file_text, 5);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @Nullable
    private final AppBarLayoutBinding includedLayout;
    private long dirtyFlags = -1;

    public NoFileRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 6 covers slots 0 to 5; slots 0 to 2 have no viewIdMap entry and are filled by
        // mapBindings from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private NoFileRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GuideSearchBinding's parameter order with the text first, so slot 5
        // comes before slot 3, and slot 0 becomes emptyLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ContentLoadingProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        // A missing include leaves slot 2 null, and includedLayout stays null instead of binding
        // nothing.
        this.includedLayout = bindings[2] != null ? AppBarLayoutBinding.bind((android.view.View) bindings[2]) : null;
        // emptyLayout is only assigned by the super call, so its tag can be cleared only after it.
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers all state because the layout has no variables.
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
            // The pass has nothing to apply, so clearing the flag is all it does.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
