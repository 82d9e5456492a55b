package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.core.skinsRender.SkinGLSurfaceView;
import com.draleza.project.view.DefaultPushButton;

/**
 * Holds the views of the activity_skin_stealer layout; the concrete subclass supplies every one of
 * them through its constructor.
 */
public abstract class ActivityIxvaVikBinding extends ViewDataBinding {
    public final BannerView bannerView;
    public final DefaultPushButton downloadButton;
    public final ConstraintLayout layout;
    public final RelativeLayout contentLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;

    public final SkinGLSurfaceView surfaceView;

    protected ActivityIxvaVikBinding(Object obj, View view, int i, BannerView bannerView, DefaultPushButton defaultPushButton, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, ProgressBar progressBar, RelativeLayout relativeLayout2, SkinGLSurfaceView skinGLSurfaceView) {
        super(obj, view, i);
        this.bannerView = bannerView;
        this.downloadButton = defaultPushButton;
        this.layout = constraintLayout;
        this.contentLayout = relativeLayout;
        this.progressBar = progressBar;
        this.rootLayout = relativeLayout2;
        surfaceView = skinGLSurfaceView;
    }

    /**
     * Inflates with no parent, so no container layout params apply and the caller must attach the
     * root view itself.
     */
    public static ActivityIxvaVikBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIxvaVikBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach set to false, the view comes back detached; obj is handed
        // on as the binding component.
        return (ActivityIxvaVikBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_skin_stealer, (ViewGroup) null, false, obj);
    }
}
