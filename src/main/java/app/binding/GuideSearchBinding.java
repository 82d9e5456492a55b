/*
 * Abstract data binding base for the activity_guide_search layout, exposing an empty-state layout,
 * a no-file text, a progress bar and a list as public final fields. Subclasses such as
 * NoFileRecyclerBinding supply these views through the protected constructor. The static inflate
 * methods create an instance from the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

public abstract class GuideSearchBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final TextView noFileText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Subclasses must pass views in this parameter order, which differs from the order of the
     * fields: text, progress bar, list, then empty layout.
     */
    protected GuideSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView noFileText, ContentLoadingProgressBar progressBar, RecyclerView recyclerView,
            RelativeLayout emptyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFileText = noFileText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    public static GuideSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideSearchBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view; the
        // created binding is returned typed as GuideSearchBinding.
        return ViewDataBinding
                .<GuideSearchBinding>inflateInternal(inflater, R.layout.activity_guide_search, null,
                        false, component);
    }

}
