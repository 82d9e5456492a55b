package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Nine row layouts of one type. Each row field takes the argument in the matching position, so a
 * subclass must pass the rows in order, since swaps compile silently.
 */
public abstract class LinearRowsBinding extends ViewDataBinding {
    public final LinearLayout rowLayout1;
    public final LinearLayout rowLayout2;
    public final LinearLayout rowLayout3;
    public final LinearLayout rowLayout4;
    public final LinearLayout rowLayout5;
    public final LinearLayout rowLayout6;
    public final LinearLayout rowLayout7;
    public final LinearLayout rowLayout8;
    public final LinearLayout rowLayout9;

    protected LinearRowsBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9) {
        super(obj, view, i);
        rowLayout1 = linearLayout;
        rowLayout2 = linearLayout2;
        rowLayout3 = linearLayout3;
        rowLayout4 = linearLayout4;
        rowLayout5 = linearLayout5;
        rowLayout6 = linearLayout6;
        rowLayout7 = linearLayout7;
        rowLayout8 = linearLayout8;
        rowLayout9 = linearLayout9;
    }
}
