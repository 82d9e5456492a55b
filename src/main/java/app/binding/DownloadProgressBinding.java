/*
 * Declares the four views of a download progress layout as public final fields on a
 * ViewDataBinding base. Because the class is abstract, a subclass must resolve the views and pass
 * them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadProgressBinding extends ViewDataBinding {
    public final TextView downloadingTextView;
    public final TextView percentTextView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field order, with rootLayout before percentTextView, so callers
     * must match positions carefully.
     */
    protected DownloadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView downloadingTextView, ConstraintLayout rootLayout, TextView percentTextView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadingTextView = downloadingTextView;
        this.rootLayout = rootLayout;
        this.percentTextView = percentTextView;
        this.progressBar = progressBar;
    }
}
