/*
 * View binding for the dialog_builder_import_progress layout, whose ConstraintLayout root is
 * exposed both as the root and as importProgressLayout, with title, info and two percentage texts
 * and a progress bar. inflate builds the view tree and hands it to bind. bind casts the root, then
 * finds the five children by id in a fixed order, throwing a NullPointerException that names the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class ImportProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView builderPercentageText;

  @NonNull
  public final TextView importInfoText;

  /**
   * Refers to the same view as rootView; bind assigns both from its root argument.
   */
  @NonNull
  public final ConstraintLayout importProgressLayout;

  @NonNull
  public final ProgressBar importProgressBar;

  /**
   * percentText comes from the id textView13 and titleText from textView10; builderPercentageText
   * has its own id.
   */
  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView titleText;

  private ImportProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView builderPercentageText, @NonNull TextView importInfoText,
      @NonNull ConstraintLayout importProgressLayout, @NonNull ProgressBar importProgressBar,
      @NonNull TextView percentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.builderPercentageText = builderPercentageText;
    this.importInfoText = importInfoText;
    this.importProgressLayout = importProgressLayout;
    this.importProgressBar = importProgressBar;
    this.percentText = percentText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_builder_import_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // id is set before each lookup so the break leaves it on the missing view.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout importProgressLayout = (ConstraintLayout) rootView;

      id = R.id.builder_percentage_text;
      TextView builderPercentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (builderPercentageText == null) {
        break missingId;
      }

      id = R.id.import_info_text;
      TextView importInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importInfoText == null) {
        break missingId;
      }

      id = R.id.import_progress_bar;
      ProgressBar importProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (importProgressBar == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // The constructor takes percentText before titleText, the reverse of the lookup order; both
      // are TextViews, so swapping them would compile and silently exchange the views.
      return new ImportProgressBinding((ConstraintLayout) rootView, builderPercentageText,
          importInfoText, importProgressLayout, importProgressBar, percentText, titleText);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
