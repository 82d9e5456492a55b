/*
 * Builds the search screen's binding by looking up its text, progress and list views by id under
 * the inflated root, which is itself passed in as the RelativeLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

/**
 * The binding of activity_search. It has no binding expressions.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Unlike mapBindings, findViewById leaves a field null when its id is absent, and the root
        // must be a RelativeLayout or the cast throws.
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.text_view),
                (ContentLoadingProgressBar) root.findViewById(R.id.progress_bar),
                (RecyclerView) root.findViewById(R.id.recycler_view), (RelativeLayout) root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false means executePendingBindings finds nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
