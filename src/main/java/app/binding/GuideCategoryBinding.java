/*
 * Abstract data-binding base for a layout holding a banner view, an included toolbar binding, a
 * progress bar, a content layout and a view pager. The static inflate() overloads create it
 * through inflateInternal, which resolves the concrete binding class for activity_guide_category
 * through the data binding component. Neither overload takes a parent, so the resulting tree is
 * never attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;

public abstract class GuideCategoryBinding extends ViewDataBinding {

    public final BannerView bannerView;
    /**
     * A nested binding for an included layout rather than a plain view; the views inside the
     * include are reached through its own fields.
     */
    public final TabLayoutBinding toolbar;
    public final ContentLoadingProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final ViewPager2 viewPager;

    protected GuideCategoryBinding(Object bindingComponent, View root, int localFieldCount,
                                   BannerView bannerView, TabLayoutBinding toolbar,
                                   ContentLoadingProgressBar progressBar, RelativeLayout contentLayout,
                                   ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static GuideCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component held by DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideCategoryBinding inflate(@NonNull LayoutInflater inflater,  @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_guide_category,null, false, bindingComponent);
    }

}
