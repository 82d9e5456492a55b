/*
 * View binding for the dialog_builder_import layout, holding a LinearLayout root, an app bar, a
 * toolbar, two section layouts, title and message texts, OK and cancel buttons and a worlds list.
 * inflate creates the view tree and passes it to bind. bind looks up each required child by id and
 * builds the binding only when all nine are found, otherwise throwing with the first missing id.
 * The fields are final, so a binding stays tied to the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class ImportDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout builderImportWorldsLayout;

  @NonNull
  public final ConstraintLayout builderSuccessImportLayout;

  @NonNull
  public final DefaultPushButton buttonImportCancel;

  @NonNull
  public final DefaultPushButton buttonImportOk;

  /**
   * Looked up by the id textView11, while titleText uses textView12.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView worldsRecycler;

  private ImportDialogBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout builderImportWorldsLayout,
      @NonNull ConstraintLayout builderSuccessImportLayout,
      @NonNull DefaultPushButton buttonImportCancel, @NonNull DefaultPushButton buttonImportOk,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull RecyclerView worldsRecycler) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.builderImportWorldsLayout = builderImportWorldsLayout;
    this.builderSuccessImportLayout = builderSuccessImportLayout;
    this.buttonImportCancel = buttonImportCancel;
    this.buttonImportOk = buttonImportOk;
    this.messageText = messageText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.worldsRecycler = worldsRecycler;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand afterwards, so the bound
    // view is always the inflated root. A true attachToParent needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.dialog_builder_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing; the
    // lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.builder_import_worlds_layout;
      ConstraintLayout builderImportWorldsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (builderImportWorldsLayout == null) {
        break missingId;
      }

      id = R.id.builder_success_import_layout;
      ConstraintLayout builderSuccessImportLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (builderSuccessImportLayout == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.worlds_recycler;
      RecyclerView worldsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (worldsRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type throws
      // ClassCastException after all children were found.
      return new ImportDialogBinding((LinearLayout) rootView, appBarLayout,
          builderImportWorldsLayout, builderSuccessImportLayout, buttonImportCancel, buttonImportOk,
          messageText, titleText, toolbar, worldsRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
