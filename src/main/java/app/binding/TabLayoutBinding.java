/*
 * Wraps a view that is itself a Material TabLayout, with no child lookups; root and tabLayout
 * reference the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TabLayoutBinding {
  @NonNull
  private final com.google.android.material.tabs.TabLayout root;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  private TabLayoutBinding(@NonNull com.google.android.material.tabs.TabLayout root,
      @NonNull com.google.android.material.tabs.TabLayout tabLayout) {
    this.root = root;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null argument fail with a named message instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is any other type.
    com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) rootView;

    return new TabLayoutBinding((com.google.android.material.tabs.TabLayout) rootView, 
        tabLayout);
  }

}
