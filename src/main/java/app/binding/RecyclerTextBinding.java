package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final TextView messageText;

    /**
     * The text view comes before the recycler view here, the reverse of the field declaration
     * order.
     */
    protected RecyclerTextBinding(Object obj, View view, int i, TextView textView, RecyclerView recyclerView) {
        super(obj, view, i);
        messageText = textView;
        listView = recyclerView;
    }
}
