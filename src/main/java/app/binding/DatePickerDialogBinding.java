/*
 * Inflates dialog_date_picker and pulls its title, description, year list, indicator and confirm
 * button out of the view tree. Both inflate overloads end in bind, which looks each view up in a
 * fixed order and returns a binding only when all five are present; otherwise it throws naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.draleza.masterforminecraft.R;

/**
 * Binding of dialog_date_picker: the birth-year list with its title, text and confirm button.
 */
public final class DatePickerDialogBinding {

    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final RecyclerView yearList;
    public final View neutralIndicator;
    public final Button confirmButton;

    private DatePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                    @NonNull TextView descriptionText, @NonNull RecyclerView yearList,
                                    @NonNull View neutralIndicator, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.yearList = yearList;
        this.neutralIndicator = neutralIndicator;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root's layout params resolve for
        // that parent; the parent must be non-null whenever attachToParent is true, since addView
        // is called on it.
        final View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerDialogBinding bind(@NonNull View rootView) {
        // id always holds the view being looked for, so when a lookup returns null, control drops
        // to the throw with that id. For example, if year_list is absent, the first two checks
        // pass, id is R.id.year_list, and the message ends with that view's full resource name.
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.year_list;
                RecyclerView yearList = ViewBindings.findChildViewById(rootView, id);
                if (yearList != null) {
                    id = R.id.neutral_indicator;
                    View neutralIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (neutralIndicator != null) {
                        id = R.id.confirm_button;
                        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            // The root must be a ConstraintLayout or this cast throws.
                            return new DatePickerDialogBinding((ConstraintLayout) rootView, titleText,
                                    descriptionText, yearList, neutralIndicator, confirmButton);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
