/*
 * Binds a layout with a CoordinatorLayout root holding eight text views, two image views, three
 * recycler views and one LinearLayout. inflate builds the views, and bind looks up each of the
 * fourteen children in a fixed order and stores them in public final fields for callers to fill.
 * Every child is required. The first one missing stops the lookup and its resource name is thrown,
 * so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMobsItemBinding {

  /**
   * Held as CoordinatorLayout because bind casts the root to that type; a layout whose root is any
   * other type fails with ClassCastException in bind.
   */
  private final CoordinatorLayout rootView;

  public final TextView descriptionSubTextView;

  public final TextView descriptionTitleTextView;

  public final RecyclerView dropRecyclerView;

  public final TextView dropTextView;

  public final TextView healthTextView;

  public final ImageView heartIconImageView;

  public final RecyclerView heartRecyclerView;

  public final TextView heartValueTextView;

  public final TextView idTextView;

  public final ImageView imageView;

  /**
   * Only the container is bound here; this class creates no ad content inside it.
   */
  public final LinearLayout layoutNativeAd;

  public final TextView nameTextView;

  public final RecyclerView spawnRecyclerView;

  public final TextView spawnTextView;

  /**
   * Private, so every instance comes from bind and therefore has all fourteen views present.
   */
  private ActivityMobsItemBinding(CoordinatorLayout rootView, TextView descriptionSubTextView,
      TextView descriptionTitleTextView, RecyclerView dropRecyclerView, TextView dropTextView,
      TextView healthTextView, ImageView heartIconImageView, RecyclerView heartRecyclerView,
      TextView heartValueTextView, TextView idTextView, ImageView imageView,
      LinearLayout layoutNativeAd, TextView nameTextView, RecyclerView spawnRecyclerView,
      TextView spawnTextView) {
    this.rootView = rootView;
    this.descriptionSubTextView = descriptionSubTextView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.dropRecyclerView = dropRecyclerView;
    this.dropTextView = dropTextView;
    this.healthTextView = healthTextView;
    this.heartIconImageView = heartIconImageView;
    this.heartRecyclerView = heartRecyclerView;
    this.heartValueTextView = heartValueTextView;
    this.idTextView = idTextView;
    this.imageView = imageView;
    this.layoutNativeAd = layoutNativeAd;
    this.nameTextView = nameTextView;
    this.spawnRecyclerView = spawnRecyclerView;
    this.spawnTextView = spawnTextView;
  }

  /**
   * Returns the same root on every call; the child fields are already resolved, so nothing is
   * looked up again.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a parent and is not
   * attached.
   */
  public static ActivityMobsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMobsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterward, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mobs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMobsItemBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be reported
    int id;
    // Each lookup sets id first and nests the next lookup inside its null check, so leaving the
    // block means the current id is the missing view. For example, if everything up to image_view
    // is found but layout_native_ad is absent, id equals R.id.layout_native_ad when the block
    // falls through.
    missingId: {
      id = R.id.description_sub_text_view;
      TextView descriptionSubTextView = ViewBindings.findChildViewById(rootView, R.id.description_sub_text_view);
      if (descriptionSubTextView != null) {
        id = R.id.description_title_text_view;
        TextView descriptionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.description_title_text_view);
        if (descriptionTitleTextView != null) {
          id = R.id.drop_recycler_view;
          RecyclerView dropRecyclerView = ViewBindings.findChildViewById(rootView, R.id.drop_recycler_view);
          if (dropRecyclerView != null) {
            id = R.id.drop_text_view;
            TextView dropTextView = ViewBindings.findChildViewById(rootView, R.id.drop_text_view);
            if (dropTextView != null) {
              id = R.id.health_text_view;
              TextView healthTextView = ViewBindings.findChildViewById(rootView, R.id.health_text_view);
              if (healthTextView != null) {
                id = R.id.heart_icon_image_view;
                ImageView heartIconImageView = ViewBindings.findChildViewById(rootView, R.id.heart_icon_image_view);
                if (heartIconImageView != null) {
                  id = R.id.heart_recycler_view;
                  RecyclerView heartRecyclerView = ViewBindings.findChildViewById(rootView, R.id.heart_recycler_view);
                  if (heartRecyclerView != null) {
                    id = R.id.heart_value_text_view;
                    TextView heartValueTextView = ViewBindings.findChildViewById(rootView, R.id.heart_value_text_view);
                    if (heartValueTextView != null) {
                      id = R.id.id_text_view;
                      TextView idTextView = ViewBindings.findChildViewById(rootView, R.id.id_text_view);
                      if (idTextView != null) {
                        id = R.id.image_view;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
                        if (imageView != null) {
                          id = R.id.layout_native_ad;
                          LinearLayout layoutNativeAd = ViewBindings.findChildViewById(rootView, R.id.layout_native_ad);
                          if (layoutNativeAd != null) {
                            id = R.id.name_text_view;
                            TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.name_text_view);
                            if (nameTextView != null) {
                              id = R.id.spawn_recycler_view;
                              RecyclerView spawnRecyclerView = ViewBindings.findChildViewById(rootView, R.id.spawn_recycler_view);
                              if (spawnRecyclerView != null) {
                                id = R.id.spawn_text_view;
                                TextView spawnTextView = ViewBindings.findChildViewById(rootView, R.id.spawn_text_view);
                                if (spawnTextView != null) {
                                  // Reached only when all fourteen lookups succeeded; the cast to
                                  // CoordinatorLayout throws if the root is another layout type.
                                  return new ActivityMobsItemBinding((CoordinatorLayout) rootView,
                                      descriptionSubTextView, descriptionTitleTextView,
                                      dropRecyclerView, dropTextView, healthTextView,
                                      heartIconImageView, heartRecyclerView, heartValueTextView,
                                      idTextView, imageView, layoutNativeAd, nameTextView,
                                      spawnRecyclerView, spawnTextView);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
