/*
 * Holds nine views from an inflated layout, assigning each one directly to a public final field
 * from the array that mapBindings fills, with slot 0 for the root. It binds no expressions, so its
 * only state is one dirty long under the instance lock. That value is set to 1 on construction and
 * by invalidateAll, and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

/**
 * The "my files" hub: a row each for the unlocked (bottomLayout), liked (footerLayout) and
 * imported (leftLayout) files, with its count and its new-files marker.
 */
public class FragmentMyFilesBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout leftLayout;
    public final TextView hintText;
    public final TextView countText;
    public final TextView valueText;
    public final ImageView thumbImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 9 give one slot per public field below. The root keeps slot 0 and needs no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.footer_layout, 2);
        sViewsWithIds.put(R.id.left_layout, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.count_text, 5);
        sViewsWithIds.put(R.id.value_text, 6);
        sViewsWithIds.put(R.id.thumb_image, 7);
        sViewsWithIds.put(R.id.badge_image, 8);
        sViewsWithIds.put(R.id.icon_image, 9);
    }

    public FragmentMyFilesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine ids plus the root slot. No include table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentMyFilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has anything to
        // report.
        super(bindingComponent, root, 0);
        bottomLayout = (LinearLayout) bindings[1];
        footerLayout = (LinearLayout) bindings[2];
        leftLayout = (LinearLayout) bindings[3];
        hintText = (TextView) bindings[4];
        countText = (TextView) bindings[5];
        valueText = (TextView) bindings[6];
        thumbImage = (ImageView) bindings[7];
        badgeImage = (ImageView) bindings[8];
        iconImage = (ImageView) bindings[9];
        ((View) bindings[0]).setTag(null);
        // The root has no field of its own. Its tag is cleared above, and setRootTag then marks it
        // as belonging to this binding.
        setRootTag(root);
        invalidateAll();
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
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
