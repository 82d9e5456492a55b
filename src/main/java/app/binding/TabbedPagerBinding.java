/*
 * Abstract data-binding holder for a tabbed pager screen: a ViewPager2, a loading bar, the root
 * RelativeLayout and the included tab layout's own binding, all set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    /**
     * This is a nested binding, not a view; TabbedPagerBindingImpl passes null here when the
     * included tab layout's slot is empty.
     */
    public final TabLayoutBinding tabLayout;
    public final ContentLoadingProgressBar progressBar;

    public final RelativeLayout rootLayout;

    public final ViewPager2 viewPager;

    protected TabbedPagerBinding(Object bindingComponent, View root, int localFieldCount, TabLayoutBinding tabLayout, ContentLoadingProgressBar progressBar, RelativeLayout rootLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }
}
