/*
 * Abstract data-binding holder that exposes a RecyclerView and a TextView, both set once by the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final TextView messageText;

    /**
     * messageText comes before listView here, the reverse of the field order.
     */
    protected RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.listView = listView;
    }
}
