/*
 * Abstract data-binding holder for nine LinearLayout rows, each kept in a public final field that
 * the constructor sets once. The constructor forwards the binding component, root and
 * localFieldCount to ViewDataBinding, and a subclass must supply every row view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRowsBinding extends ViewDataBinding {
    public final LinearLayout layoutAppTheme;
    public final LinearLayout layoutInstructions;
    public final LinearLayout layoutLicense;
    public final LinearLayout layoutPrivacyPolicy;
    public final LinearLayout layoutRateUs;
    public final LinearLayout layoutRestore;
    public final LinearLayout layoutShareApp;
    public final LinearLayout layoutSupport;
    public final LinearLayout layoutUserAgreement;

    /**
     * All nine parameters share one type, so two swapped arguments compile silently and bind the
     * wrong rows.
     */
    protected LinearRowsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutAppTheme, LinearLayout layoutInstructions, LinearLayout layoutLicense, LinearLayout layoutPrivacyPolicy, LinearLayout layoutRateUs, LinearLayout layoutRestore, LinearLayout layoutShareApp, LinearLayout layoutSupport, LinearLayout layoutUserAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.layoutAppTheme = layoutAppTheme;
        this.layoutInstructions = layoutInstructions;
        this.layoutLicense = layoutLicense;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutRateUs = layoutRateUs;
        this.layoutRestore = layoutRestore;
        this.layoutShareApp = layoutShareApp;
        this.layoutSupport = layoutSupport;
        this.layoutUserAgreement = layoutUserAgreement;
    }
}
