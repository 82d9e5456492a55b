/*
 * Inflates dialog_theme and collects the apply button and the three theme radios, throwing with
 * the missing view's resource name if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the theme dialog: one radio per theme and the apply button.
 */
public final class DialogThemeBinding {

    private final LinearLayout rootView;

    public final Button applyButton;

    public final RadioButton systemThemeRadio;

    public final RadioButton darkThemeRadio;

    public final RadioButton lightThemeRadio;

    private DialogThemeBinding(LinearLayout rootView, Button applyButton, RadioButton systemThemeRadio,
            RadioButton darkThemeRadio, RadioButton lightThemeRadio) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.systemThemeRadio = systemThemeRadio;
        this.darkThemeRadio = darkThemeRadio;
        this.lightThemeRadio = lightThemeRadio;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_theme, null, false));
    }

    public static DialogThemeBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup break to one shared throw: id is set before
        // each lookup, so after a break it still names the view that was not found. If
        // dark_theme_radio is missing, the first two lookups succeed, the third breaks, and the
        // message names dark_theme_radio.
        missingId: {
            id = R.id.apply_button;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) break missingId;
            id = R.id.system_theme_radio;
            RadioButton systemThemeRadio = ViewBindings.findChildViewById(rootView, id);
            if (systemThemeRadio == null) break missingId;
            id = R.id.dark_theme_radio;
            RadioButton darkThemeRadio = ViewBindings.findChildViewById(rootView, id);
            if (darkThemeRadio == null) break missingId;
            id = R.id.light_theme_radio;
            RadioButton lightThemeRadio = ViewBindings.findChildViewById(rootView, id);
            if (lightThemeRadio == null) break missingId;
            // Reached only when all four views are present; the root must be a LinearLayout for
            // this cast.
            return new DialogThemeBinding((LinearLayout) rootView, applyButton, systemThemeRadio, darkThemeRadio, lightThemeRadio);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
