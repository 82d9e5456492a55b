/*
 * Holds the views of a notification dialog layout with a LinearLayout root: title and description
 * texts plus OK and cancel buttons of a custom push-button type. inflate creates the layout
 * unattached, adds it to the parent only on request, and passes it to bind. bind finds the four
 * children by id and throws if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationDialogBinding {

	public final TextView titleText;

	/**
	 * Private; callers reach it only through getRoot.
	 */
	private final LinearLayout rootLayout;

	public final com.draleza.project.view.DefaultPushButton cancelButton;

	public final TextView descriptionText;

	public final com.draleza.project.view.DefaultPushButton okButton;

	private NotificationDialogBinding(LinearLayout rootLayout
		, com.draleza.project.view.DefaultPushButton cancelButton
		, TextView descriptionText
		, com.draleza.project.view.DefaultPushButton okButton
		, TextView titleText
	) {
		this.rootLayout = rootLayout;
		this.cancelButton = cancelButton;
		this.descriptionText = descriptionText;
		this.okButton = okButton;
		this.titleText = titleText;
	}

	public LinearLayout getRoot() {
		return rootLayout;
	}

	public static NotificationDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

    public static NotificationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attach set to false, so the view is added at most once, by the addView
        // below. attachToRoot true requires a non-null root.
        View view = inflater.inflate(R.layout.dialog_notification, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

	/**
	 * Looks up cancel_button, description, ok_button and title in that order, writing each id into
	 * i before its lookup. The first null breaks out with i naming that id, and the later views
	 * are skipped.
	 */
	public static NotificationDialogBinding bind( View root) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        missing_block: {

     i = R.id.cancel_button;

        com.draleza.project.view.DefaultPushButton cancelButton = (com.draleza.project.view.DefaultPushButton) ViewBindings.findChildViewById(root, R.id.cancel_button);
        if (cancelButton == null) {
            break missing_block;
        }

     i = R.id.description;

        TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, R.id.description);
        if (descriptionText == null) {
            break missing_block;
        }

     i = R.id.ok_button;

        com.draleza.project.view.DefaultPushButton okButton = (com.draleza.project.view.DefaultPushButton) ViewBindings.findChildViewById(root, R.id.ok_button);
        if (okButton == null) {
            break missing_block;
        }

     i = R.id.title;

        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.title);
        if (titleText == null) {
            break missing_block;
        }

        // Casts the root to LinearLayout without a check, so a root of another type throws
        // ClassCastException.
        return new NotificationDialogBinding(
                (LinearLayout) root,
                cancelButton,
                descriptionText,
                okButton,
                titleText
        );
        }
        // Reached only after a break. The message carries the resource name of the missing view
        // rather than its numeric id.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
