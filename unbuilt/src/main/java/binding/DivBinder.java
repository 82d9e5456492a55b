/*
 * Declares hooks for a binder that works on an o2_2 div and its View inside a Div2View: matches
 * tests whether it applies, preprocess receives the div with a d_2 value, and the other three
 * cover binding and unbinding.
 */
package binding;

import android.view.View;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div2.o2_2;

public interface DivBinder {
    void beforeBindView(Div2View divView, View view, o2_2 div);

    void bindView(Div2View divView, View view, o2_2 div);

    boolean matches(o2_2 div);

    void preprocess(o2_2 div, com.yandex.div.json.expressions.d_2 resolver);

    void unbindView(Div2View divView, View view, o2_2 div);
}
