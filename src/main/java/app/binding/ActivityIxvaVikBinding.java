/*
 * Declares the data-binding class for the activity_skin_stealer layout. Its public final fields
 * give typed access to the layout's views, and the constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding. Both inflate methods go through
 * ViewDataBinding.inflateInternal, so the data-binding library creates the concrete instance
 * instead of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;

public abstract class ActivityIxvaVikBinding extends ViewDataBinding {
    public final BannerView bannerView;
    public final DefaultPushButton downloadButton;
    public final ConstraintLayout layout;
    public final RelativeLayout contentLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;

    public final SkinGLSurfaceView surfaceView;

    /**
     * localFieldCount is how many observable fields the subclass tracks;
     * ActivityIxvaVikBindingImpl passes 0.
     */
    protected ActivityIxvaVikBinding(Object bindingComponent, View root, int localFieldCount, BannerView bannerView, DefaultPushButton downloadButton, ConstraintLayout layout, RelativeLayout contentLayout, ProgressBar progressBar, RelativeLayout rootLayout, SkinGLSurfaceView surfaceView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
        this.downloadButton = downloadButton;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.surfaceView = surfaceView;
    }

    public static ActivityIxvaVikBinding inflate(LayoutInflater layoutInflater) {
        // Uses whatever component is registered with DataBindingUtil as the default.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIxvaVikBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With a null parent and attach set to false, the view comes back detached.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_skin_stealer, null, false, bindingComponent);
    }
}
