/*
 * Gives typed access to the views of the recovery dialog layout: two ConstraintLayout sections,
 * cancel and OK push buttons, a "don't ask" check box, three text views and a worlds RecyclerView.
 * inflate builds the tree from R.layout.dialog_builder_recovery and hands it to bind. bind
 * resolves nine required children by ID in a fixed order before building the binding. The first
 * missing view stops the chain, and the thrown NullPointerException names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

public final class RecoveryDialogBinding {

    /**
     * bind casts the given root to ConstraintLayout, so a root of another type throws
     * ClassCastException once all lookups succeed.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout builderImportWorldsLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout builderWarningImportLayout;

    /**
     * The layout must declare DefaultPushButton at this ID. The generic lookup casts to that type,
     * so a plain Button there would throw ClassCastException in bind.
     */
    @NonNull
    public final DefaultPushButton buttonWarningCancel;

    @NonNull
    public final DefaultPushButton buttonWarningOk;

    /**
     * This field is found by the ID dont_ask_checkBox.
     */
    @NonNull
    public final CheckBox dontAskCheckBox;

    @NonNull
    public final android.widget.TextView textView14;

    @NonNull
    public final android.widget.TextView textView15;

    @NonNull
    public final android.widget.TextView textView9;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView worldsRecycler;

    /**
     * The constructor is private, so bind is the only source of instances, and every view has been
     * checked for null first.
     */
    private RecoveryDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout builderImportWorldsLayout,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout builderWarningImportLayout,
            @NonNull DefaultPushButton buttonWarningCancel,
            @NonNull DefaultPushButton buttonWarningOk,
            @NonNull CheckBox dontAskCheckBox,
            @NonNull android.widget.TextView textView14,
            @NonNull android.widget.TextView textView15,
            @NonNull android.widget.TextView textView9,
            @NonNull androidx.recyclerview.widget.RecyclerView worldsRecycler) {
        this.rootView = rootView;
        this.builderImportWorldsLayout = builderImportWorldsLayout;
        this.builderWarningImportLayout = builderWarningImportLayout;
        this.buttonWarningCancel = buttonWarningCancel;
        this.buttonWarningOk = buttonWarningOk;
        this.dontAskCheckBox = dontAskCheckBox;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView9 = textView9;
        this.worldsRecycler = worldsRecycler;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoveryDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; a non-null parent only supplies layout
        // params. If attachToParent is true with a null parent, this throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.dialog_builder_recovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecoveryDialogBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. For example, if textView15 is missing, six lookups succeed
        // and the message names textView15.
        int id;
        id = R.id.builder_import_worlds_layout;
        androidx.constraintlayout.widget.ConstraintLayout builderImportWorldsLayout = ViewBindings.findChildViewById(rootView, id);
        if (builderImportWorldsLayout != null) {
            id = R.id.builder_warning_import_layout;
            androidx.constraintlayout.widget.ConstraintLayout builderWarningImportLayout = ViewBindings.findChildViewById(rootView, id);
            if (builderWarningImportLayout != null) {
                id = R.id.button_warning_cancel;
                DefaultPushButton buttonWarningCancel = ViewBindings.findChildViewById(rootView, id);
                if (buttonWarningCancel != null) {
                    id = R.id.button_warning_ok;
                    DefaultPushButton buttonWarningOk = ViewBindings.findChildViewById(rootView, id);
                    if (buttonWarningOk != null) {
                        id = R.id.dont_ask_checkBox;
                        CheckBox dontAskCheckBox = ViewBindings.findChildViewById(rootView, id);
                        if (dontAskCheckBox != null) {
                            id = R.id.textView14;
                            android.widget.TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                            if (textView14 != null) {
                                id = R.id.textView15;
                                android.widget.TextView textView15 = ViewBindings.findChildViewById(rootView, id);
                                if (textView15 != null) {
                                    id = R.id.textView9;
                                    android.widget.TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView9 != null) {
                                        id = R.id.worlds_recycler;
                                        androidx.recyclerview.widget.RecyclerView worldsRecycler = ViewBindings.findChildViewById(rootView, id);
                                        if (worldsRecycler != null) {
                                            // Reached only when all nine lookups have returned
                                            // views.
                                            return new RecoveryDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, builderImportWorldsLayout, builderWarningImportLayout, buttonWarningCancel, buttonWarningOk, dontAskCheckBox, textView14, textView15, textView9, worldsRecycler);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the last ID tried, which is the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
