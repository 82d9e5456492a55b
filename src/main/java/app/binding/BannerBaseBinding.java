/*
 * Holds the banner and list views of activity_guide_main, which a subclass passes in after
 * locating them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;

/**
 * Binding of activity_guide_main: a list above a banner slot.
 */
public abstract class BannerBaseBinding extends ViewDataBinding {

    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final RecyclerView recyclerView;

    protected BannerBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                BannerView bannerView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BannerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // inflateInternal goes through the data binding runtime, which picks the concrete class
        // from the mapper's activity_guide_main entry; with a null parent and attach false the
        // view is returned detached.
        return inflateInternal(inflater, R.layout.activity_guide_main, null, false, null);
    }
}
