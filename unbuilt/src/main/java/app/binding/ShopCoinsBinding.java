/*
 * Binds a shop layout with a products list, a coins-for-ads row with a progress bar, a no-ads row
 * and rows for 100, 500, 1000, 2000 and 5000 coin packs, each with an image, text and button. All
 * of these are passed to ShopBaseBinding. mapBindings fills 30 slots: the ConstraintLayout root in
 * slot 0 and the 29 viewIdMap ids in slots 1 to 29. The constructor reorders slots into the
 * superclass's parameter order, and a binding pass only clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

public class ShopCoinsBinding extends ShopBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.products_list, 1);
        viewIdMap.put(R.id.coins_for_ads_constraintLayout, 2);
        viewIdMap.put(R.id.image_coins_for_ads, 3);
        viewIdMap.put(R.id.text_coins_for_ads, 4);
        viewIdMap.put(R.id.button_coins_for_ads, 5);
        viewIdMap.put(R.id.button_watch_progress_bar, 6);
        viewIdMap.put(R.id.constraintLayout2, 7);
        viewIdMap.put(R.id.image_no_ads, 8);
        viewIdMap.put(R.id.text_no_ads, 9);
        viewIdMap.put(R.id.button_no_ads, 10);
        viewIdMap.put(R.id.constraintLayout3, 11);
        viewIdMap.put(R.id.image_100coins, 12);
        viewIdMap.put(R.id.text_100coins, 13);
        viewIdMap.put(R.id.button_100coins, 14);
        viewIdMap.put(R.id.constraintLayout4, 15);
        viewIdMap.put(R.id.image_500coins, 16);
        viewIdMap.put(R.id.text_500coins, 17);
        viewIdMap.put(R.id.button_500coins, 18);
        viewIdMap.put(R.id.constraintLayout5, 19);
        viewIdMap.put(R.id.image_1000coins, 20);
        viewIdMap.put(R.id.text_1000coins, 21);
        viewIdMap.put(R.id.button_1000coins, 22);
        viewIdMap.put(R.id.constraintLayout6, 23);
        viewIdMap.put(R.id.image_2000coins, 24);
        viewIdMap.put(R.id.text_2000coins, 25);
        viewIdMap.put(R.id.button_2000coins, 26);
        viewIdMap.put(R.id.image_5000coins, 27);
        viewIdMap.put(R.id.text_5000coins, 28);
        viewIdMap.put(R.id.button_5000coins, 29);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ShopCoinsBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 30 is the root slot plus the 29 ids in viewIdMap; the two must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewIdMap));
    }

    /**
     * Buttons, images and texts each follow the order 1000, 100, 2000, 5000, 500, coins-for-ads,
     * no-ads, while the six row layouts keep slot order. For example, button_1000coins in slot 22
     * is the first argument and button_no_ads in slot 10 the seventh.
     */
    private ShopCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[22]
                , (Button) bindings[14]
                , (Button) bindings[26]
                , (Button) bindings[29]
                , (Button) bindings[18]
                , (Button) bindings[5]
                , (Button) bindings[10]
                , (ProgressBar) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[23]
                , (ImageView) bindings[20]
                , (ImageView) bindings[12]
                , (ImageView) bindings[24]
                , (ImageView) bindings[27]
                , (ImageView) bindings[16]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[25]
                , (TextView) bindings[28]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
        );
        // Slot 0 has no viewIdMap entry; mapBindings fills it from the root's binding tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag data binding used to find the root; setRootTag then attaches this binding
        // to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for all state, because there are no variables.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this is already true before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            dirtyFlags = 0;
        }
    }

}
