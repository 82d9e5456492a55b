/*
 * Binds the licences screen layout to typed fields. inflate turns the layout into views, and bind
 * finds the app bar and the recycler view under the root and wraps them in one object. The nested
 * app bar is itself wrapped through AppBarLayoutBinding.bind. If a required view is absent, bind
 * throws an exception naming that view rather than returning a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLicencesBinding {

  private final ConstraintLayout rootView;

  public final AppBarLayoutBinding appBarLayout;

  public final RecyclerView recyclerViewLicences;

  private ActivityLicencesBinding(ConstraintLayout rootView, AppBarLayoutBinding appBarLayout,
      RecyclerView recyclerViewLicences) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerViewLicences = recyclerViewLicences;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLicencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLicencesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, even when a parent is given, so the parent only supplies
    // layout parameters and attaching happens in the next step. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_licences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLicencesBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout != null) {
        AppBarLayoutBinding binding_appBarLayout = AppBarLayoutBinding.bind(appBarLayout);
        id = R.id.recycler_view_licences;
        RecyclerView recyclerViewLicences = ViewBindings.findChildViewById(rootView, R.id.recycler_view_licences);
        if (recyclerViewLicences != null) {
          return new ActivityLicencesBinding((ConstraintLayout) rootView, binding_appBarLayout, recyclerViewLicences);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
