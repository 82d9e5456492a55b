/*
 * Declares the two views of a recycler-with-empty-text layout for data-binding subclasses: a
 * RecyclerView and a TextView named noFileText, both kept final after ViewDataBinding setup.
 */
package app.binding;

import android.view.View;

public abstract class RecyclerWithEmptyBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView noFileText;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noFileText, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFileText = noFileText;
        this.recyclerView = recyclerView;
    }

}
