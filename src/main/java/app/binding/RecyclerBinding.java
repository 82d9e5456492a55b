/*
 * Abstract data binding base exposing one RecyclerView, which subclasses such as
 * ScrollRecyclerBinding pass in through the protected constructor with the component, root and
 * field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object bindingComponent, View root,
            int localeFieldId, RecyclerView recyclerView) {
        super(bindingComponent, root, localeFieldId);
        this.recyclerView = recyclerView;
    }

}
