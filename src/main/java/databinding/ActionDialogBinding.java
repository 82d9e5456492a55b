/*
 * Binds the views of the dialog_action layout. inflate builds the layout without a parent, and the
 * constructor looks up the title and buttons once so callers reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

/** View binding of layout dialog_action: a title and up to four buttons. */
public final class ActionDialogBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final DefaultPushButton firstButton;

  public final DefaultPushButton secondButton;

  public final DefaultPushButton closeButton;

  public final DefaultPushButton cancelButton;

  private ActionDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id absent from the layout, so any of these fields can be
    // null.
    this.titleText = rootView.findViewById(R.id.title_text);
    this.firstButton = rootView.findViewById(R.id.first_button);
    this.secondButton = rootView.findViewById(R.id.second_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not applied, so the window
    // or container that receives it decides the size.
    View root = inflater.inflate(R.layout.dialog_action, null, false);
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActionDialogBinding((LinearLayout) root);
  }
}
