/*
 * Declares thirteen views of a row item as public final fields on a ViewDataBinding base: text
 * views, image views and linear layouts. The class is abstract, so only a subclass can supply
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView valueText;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView labelText;
    public final ImageView badgeImage;
    public final TextView countText;
    public final LinearLayout bottomLayout;
    public final TextView captionText;
    public final ImageView thumbImage;
    public final TextView hintText;
    public final LinearLayout footerLayout;

    /**
     * Arguments are assigned in the order the fields are declared, so a subclass passes views by
     * position from titleText to footerLayout; the first three arguments go straight to
     * ViewDataBinding.
     */
    protected ItemRowsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, TextView valueText, LinearLayout leftLayout, LinearLayout rightLayout, TextView labelText, ImageView badgeImage, TextView countText, LinearLayout bottomLayout, TextView captionText, ImageView thumbImage, TextView hintText, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.labelText = labelText;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.captionText = captionText;
        this.thumbImage = thumbImage;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
    }
}
