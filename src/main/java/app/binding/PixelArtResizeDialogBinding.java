/*
 * Holds the views of a pixel-art resize dialog: width and height edit fields, a keep-ratio check
 * box, a title and an OK button under a LinearLayout root. Both inflate overloads end in bind,
 * which finds each child by id. The holder is built only when all five exist; a missing one raises
 * an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class PixelArtResizeDialogBinding {

	public final EditText heightEdit;

	public final CheckBox keepRatioCheck;

	public final com.draleza.project.view.DefaultPushButton okButton;

	private final LinearLayout rootLayout;

	public final TextView titleText;

	public final EditText widthEdit;

	/**
	 * bind must pass arguments in this order: root, height, keep-ratio, OK, title, width. The two
	 * EditText parameters sit at the ends, so swapping them would still compile and would silently
	 * swap width and height.
	 */
	private PixelArtResizeDialogBinding(LinearLayout rootLayout
		, EditText heightEdit
		, CheckBox keepRatioCheck
		, com.draleza.project.view.DefaultPushButton okButton
		, TextView titleText
		, EditText widthEdit
	) {
		this.heightEdit = heightEdit;
		this.keepRatioCheck = keepRatioCheck;
		this.okButton = okButton;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.widthEdit = widthEdit;
	}

	public LinearLayout getRoot() {
		return rootLayout;
	}

	public static PixelArtResizeDialogBinding inflate(LayoutInflater inflater) {
		// Same as inflate(inflater, null, false): no parent, and the top element's layout params
		// are dropped.
		return inflate(inflater, null, false);
	}

    public static PixelArtResizeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflates unattached, and the explicit addView does any attaching. With
        // attachToRoot true and a null root, that addView throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_pixel_art_resize, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

	/**
	 * i records the id being looked up so the throw after the block can name it. For example, if
	 * keep_ratio_check_box is absent, the height field is found, i becomes the check-box id, and
	 * the break skips ok_button, title and width_edit_text.
	 */
	public static PixelArtResizeDialogBinding bind(View root) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        missing_block: {

     i = R.id.height_edit_text;

        EditText heightEdit = (EditText) ViewBindings.findChildViewById(root, R.id.height_edit_text);
        if (heightEdit == null) {
            break missing_block;
        }

     i = R.id.keep_ratio_check_box;

        CheckBox keepRatioCheck = (CheckBox) ViewBindings.findChildViewById(root, R.id.keep_ratio_check_box);
        if (keepRatioCheck == null) {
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

     i = R.id.width_edit_text;

        EditText widthEdit = (EditText) ViewBindings.findChildViewById(root, R.id.width_edit_text);
        if (widthEdit == null) {
            break missing_block;
        }

        return new PixelArtResizeDialogBinding(
                (LinearLayout) root,
                heightEdit,
                keepRatioCheck,
                okButton,
                titleText,
                widthEdit
        );
        }
        // Reached only by a break, with i still holding the failed id.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
