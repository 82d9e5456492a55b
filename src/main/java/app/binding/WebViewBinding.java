/*
 * Binds a layout with a progress bar and a web view under a ConstraintLayout root and exposes both
 * as final fields. inflate() builds the tree and passes the root to bind(). bind() looks up the
 * progress bar first and the web view second, then throws on the first one missing, naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

/**
 * App resources go through the fully
 * qualified com.draleza.masterforminecraft.R.
 */
public final class WebViewBinding {

    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;
    public final WebView webView;

    private WebViewBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ProgressBar progressBar,
                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The fully qualified R is the same class as the imported R, so this names the same
        // resource as R.layout.activity_web_view.
        View root = inflater.inflate(com.draleza.masterforminecraft.R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Resolves through the import, which is the same class as the qualified R used below,
            // so both lookups read IDs from one resource table.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = com.draleza.masterforminecraft.R.id.web_view;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    // Both children were found, and only now is the root cast. A missing view is
                    // therefore reported before a wrong root type.
                    return new WebViewBinding((ConstraintLayout) rootView, progressBar, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
