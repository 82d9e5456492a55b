/*
 * Inflates dialog_builder_permission with no parent and keeps its root and the deny and allow
 * buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.draleza.masterforminecraft.R;

/**
 * View binding for dialog_builder_permission: why the worlds folder is asked for, deny and allow.
 */
public final class BuilderPermissionDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final Button denyButton;
    public final Button allowButton;

    private BuilderPermissionDialogBinding(View root) {
        // The layout's root must be a LinearLayout; the buttons come from findViewById, so a
        // missing id leaves that field null instead of failing.
        this.root = (LinearLayout) root;
        denyButton = root.findViewById(R.id.deny_button);
        allowButton = root.findViewById(R.id.allow_button);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BuilderPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new BuilderPermissionDialogBinding(inflater.inflate(R.layout.dialog_builder_permission, null, false));
    }
}
