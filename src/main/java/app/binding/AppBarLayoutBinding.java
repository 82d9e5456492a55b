/*
 * Wraps an app bar view for an enclosing binding: bind rejects null with an exception and casts
 * the view, which must be an AppBarLayout.
 */
package app.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarLayoutBinding {

  private final AppBarLayout rootView;

  private AppBarLayoutBinding(AppBarLayout rootView) {
    this.rootView = rootView;
  }

  public static AppBarLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppBarLayoutBinding((AppBarLayout) rootView);
  }
}
