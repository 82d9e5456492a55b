/*
 * Holds an OK button and a message text under a ConstraintLayout root for a premium info dialog
 * layout. inflate builds the layout unattached, attaches it only on request, and hands it to bind.
 * bind finds ok_button and text_view by id and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class PremiumInfoDialogBinding {

	public final com.draleza.project.view.DefaultPushButton okButton;

	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * Bound to the view whose id is text_view.
	 */
	public final TextView messageText;

	private PremiumInfoDialogBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, com.draleza.project.view.DefaultPushButton okButton
		, TextView messageText
	) {
		this.okButton = okButton;
		this.rootLayout = rootLayout;
		this.messageText = messageText;
	}

	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	public static PremiumInfoDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

    public static PremiumInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates unattached, so the addView below is the only attach. A non-null root is needed
        // when attachToRoot is true.
        View view = inflater.inflate(R.layout.dialog_premium_info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

	/**
	 * ok_button is checked first, so when both views are missing the message names ok_button.
	 */
	public static PremiumInfoDialogBinding bind( View root) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        missing_block: {

     i = R.id.ok_button;

        com.draleza.project.view.DefaultPushButton okButton = (com.draleza.project.view.DefaultPushButton) ViewBindings.findChildViewById(root, R.id.ok_button);
        if (okButton == null) {
            break missing_block;
        }

     i = R.id.text_view;

        TextView messageText = (TextView) ViewBindings.findChildViewById(root, R.id.text_view);
        if (messageText == null) {
            break missing_block;
        }

        // Casts the root to ConstraintLayout without a check.
        return new PremiumInfoDialogBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) root,
                okButton,
                messageText
        );
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
