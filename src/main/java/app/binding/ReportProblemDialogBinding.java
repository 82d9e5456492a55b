/*
 * Binds the report-a-problem dialog layout to typed fields through view binding rather than data
 * binding. inflate builds the view tree from R.layout.report_problem_dialog and hands it to bind,
 * which looks up each child by id in a fixed order. The constructor is private, so bind is the
 * only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the report-a-problem dialog: the four problem options, the message field with
 * its hint and the send button. bind needs every view and throws, naming the first one missing.
 */
public final class ReportProblemDialogBinding {

	/**
	 * Kept private and returned by getRoot; bind takes it from the view it is given, cast to
	 * LinearLayout.
	 */
	private final LinearLayout rootLayout;

	public final RadioButton radioCantDownload;

	public final RadioButton radioHowToApply;

	public final RadioButton radioImportNotWorking;

	public final RadioButton radioOther;

	public final LinearLayout messageContainer;

	public final EditText messageText;

	public final TextView messageHint;

	public final com.draleza.project.view.DefaultPushButton sendButton;

	private ReportProblemDialogBinding(LinearLayout rootLayout
		, RadioButton radioCantDownload
		, RadioButton radioHowToApply
		, RadioButton radioImportNotWorking
		, RadioButton radioOther
		, LinearLayout messageContainer
		, EditText messageText
		, TextView messageHint
		, com.draleza.project.view.DefaultPushButton sendButton
	) {
		this.rootLayout = rootLayout;
		this.radioCantDownload = radioCantDownload;
		this.radioHowToApply = radioHowToApply;
		this.radioImportNotWorking = radioImportNotWorking;
		this.radioOther = radioOther;
		this.messageContainer = messageContainer;
		this.messageText = messageText;
		this.messageHint = messageHint;
		this.sendButton = sendButton;
	}

	public LinearLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Creates the dialog's view with no parent and leaves it detached, for callers that attach it
	 * themselves.
	 */
	public static ReportProblemDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

    public static ReportProblemDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets a non-null root supply layout parameters,
        // and the view is then added by hand only when asked; with attachToRoot true, root must
        // not be null, since addView is called on it.
        View view = inflater.inflate(R.layout.report_problem_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

	/**
	 * Throws ClassCastException if root is not a LinearLayout, because root is stored as the
	 * binding's root.
	 */
	public static ReportProblemDialogBinding bind(View root) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // Each lookup sets i before searching and breaks out of this block on null, so the code
        // after the block always sees the id of the missing view. Example: if radio_cant_download
        // is found but radio_how_to_apply is not, i still holds R.id.radio_how_to_apply when the
        // throw runs.
        missing_block: {

     i = R.id.radio_cant_download;
        RadioButton radioCantDownload = (RadioButton) ViewBindings.findChildViewById(root, i);
        if (radioCantDownload == null) {
            break missing_block;
        }

     i = R.id.radio_how_to_apply;
        RadioButton radioHowToApply = (RadioButton) ViewBindings.findChildViewById(root, i);
        if (radioHowToApply == null) {
            break missing_block;
        }

     i = R.id.radio_import_not_working;
        RadioButton radioImportNotWorking = (RadioButton) ViewBindings.findChildViewById(root, i);
        if (radioImportNotWorking == null) {
            break missing_block;
        }

     i = R.id.radio_other;
        RadioButton radioOther = (RadioButton) ViewBindings.findChildViewById(root, i);
        if (radioOther == null) {
            break missing_block;
        }

     i = R.id.message_container;
        LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(root, i);
        if (messageContainer == null) {
            break missing_block;
        }

     i = R.id.message_text;
        EditText messageText = (EditText) ViewBindings.findChildViewById(root, i);
        if (messageText == null) {
            break missing_block;
        }

     i = R.id.message_hint;
        TextView messageHint = (TextView) ViewBindings.findChildViewById(root, i);
        if (messageHint == null) {
            break missing_block;
        }

     i = R.id.send_button;
        com.draleza.project.view.DefaultPushButton sendButton = (com.draleza.project.view.DefaultPushButton) ViewBindings.findChildViewById(root, i);
        if (sendButton == null) {
            break missing_block;
        }

        // Reached only when all eight lookups succeed; returning here skips the throw that follows
        // the block.
        return new ReportProblemDialogBinding(
                (LinearLayout) root,
                radioCantDownload,
                radioHowToApply,
                radioImportNotWorking,
                radioOther,
                messageContainer,
                messageText,
                messageHint,
                sendButton
        );
        }
        // Turns the numeric id into its resource name so the error message is readable.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
