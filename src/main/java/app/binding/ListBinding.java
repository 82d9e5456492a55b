/*
 * Abstract data-binding base that exposes one recycler view as a final field and passes the
 * binding component, root and local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected ListBinding(Object bindingComponent, View root, int localFieldCount,
                          RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
