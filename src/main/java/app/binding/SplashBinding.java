/*
 * Binds the splash layout's root and its two required children, a text view and a progress bar,
 * through the same inflate() to bind() path used for the other view bindings. It stores the root
 * twice, once privately for getRoot() and once in the public rootView field, and both fields hold
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

public final class SplashBinding {

    private final ConstraintLayout rootLayout;
    public final ConstraintLayout rootView;

    public final TextView loadingTextView;
    public final ProgressBar progressBar;

    private SplashBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rootView,
                          @NonNull TextView loadingTextView, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.loadingTextView = loadingTextView;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        int viewId = R.id.loading_text_view;
        final TextView loadingTextView = ViewBindings.findChildViewById(rootView, viewId);
        // The nested checks stop at the first miss. If the text view is absent, viewId still names
        // loading_text_view and the progress bar is never looked up.
        if (loadingTextView != null) {
            viewId = R.id.progressBar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
            if (progressBar != null) {
                // The same root fills both the private rootLayout and the public rootView.
                return new SplashBinding(root, root, loadingTextView, progressBar);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
