/*
 * Binds the main screen layout. inflate builds the views, and bind pulls the banner, the bottom
 * navigation bar and the navigation drawer into final fields that sit alongside the root. The
 * banner may be absent. The other two must exist, or bind throws naming the first one it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appodeal.ads.BannerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {

  private final ConstraintLayout rootView;

  public final BannerView bannerView;

  public final BottomNavigationView bottomNavigationView;

  public final NavigationView navigationDrawer;

  private ActivityMainBinding(ConstraintLayout rootView, BannerView bannerView,
      BottomNavigationView bottomNavigationView, NavigationView navigationDrawer) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomNavigationView = bottomNavigationView;
    this.navigationDrawer = navigationDrawer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches by hand below, so a given parent is used for layout parameters
    // only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be reported; the banner is optional
    int id;
    missingId: {
      // There is no null check and no id update here, so a layout without the banner still binds
      // and leaves bannerView null; callers must check it before use.
      BannerView bannerView = ViewBindings.findChildViewById(rootView, R.id.banner_view);
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        // Leaves the block with id still naming the bottom navigation bar, and that name appears
        // in the thrown message.
        break missingId;
      }
      id = R.id.navigation_drawer;
      NavigationView navigationDrawer = ViewBindings.findChildViewById(rootView, R.id.navigation_drawer);
      if (navigationDrawer != null) {
        return new ActivityMainBinding((ConstraintLayout) rootView, bannerView, bottomNavigationView,
            navigationDrawer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
