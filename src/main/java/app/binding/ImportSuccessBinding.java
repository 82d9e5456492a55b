/*
 * View binding for the dialog_builder_import_success layout: a ConstraintLayout root, also exposed
 * as importSuccessLayout, with title and message texts and OK and cancel push buttons. inflate
 * builds the view tree and passes it to bind. bind checks four children by id and constructs the
 * binding only when all exist, otherwise throwing a NullPointerException that names the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class ImportSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultPushButton buttonImportCancel;

  @NonNull
  public final DefaultPushButton buttonImportOk;

  /**
   * The same view as rootView, assigned from the root argument in bind.
   */
  @NonNull
  public final ConstraintLayout importSuccessLayout;

  /**
   * messageText and titleText use the ids textView11 and textView12, the same ids
   * ImportDialogBinding uses for its message and title.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private ImportSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultPushButton buttonImportCancel, @NonNull DefaultPushButton buttonImportOk,
      @NonNull ConstraintLayout importSuccessLayout, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonImportCancel = buttonImportCancel;
    this.buttonImportOk = buttonImportOk;
    this.importSuccessLayout = importSuccessLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand, not by the inflater; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_builder_import_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // id is updated before each lookup, so when the block is left early it names the view that was
    // not found.
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child is
      // checked.
      ConstraintLayout importSuccessLayout = (ConstraintLayout) rootView;

      id = R.id.button_import_cancel;
      DefaultPushButton buttonImportCancel = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonImportCancel == null) {
        break missingId;
      }

      id = R.id.button_import_ok;
      DefaultPushButton buttonImportOk = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonImportOk == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // messageText and titleText are both TextViews, so swapping these arguments would compile
      // and exchange the views.
      return new ImportSuccessBinding((ConstraintLayout) rootView, buttonImportCancel, buttonImportOk,
          importSuccessLayout, messageText, titleText);
    }
    // Converts the numeric id into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
