/*
 * Gives typed access to a scrollable bonus-coins dialog: a title and description, a bonus icon
 * group, a progress bar, and two push buttons. inflate creates the tree from
 * dialog_store_bonus_coins and passes it to bind. bind resolves each of the twelve children by id,
 * in alphabetical order of id, and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class StoreBonusCoinsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout bonusIconLayout;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final ProgressBar buttonWatchProgressBar;

  @NonNull
  public final DefaultPushButton cancelButton;

  /**
   * Bound from the id description.
   */
  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBonus;

  /**
   * Typed as ConstraintLayout and bound from the id linearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final DefaultPushButton yesBtn;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private StoreBonusCoinsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout bonusIconLayout,
      @NonNull TextView bonusTextView, @NonNull ProgressBar buttonWatchProgressBar,
      @NonNull DefaultPushButton cancelButton, @NonNull TextView descriptionView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewBonus,
      @NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleView, @NonNull DefaultPushButton yesBtn) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bonusIconLayout = bonusIconLayout;
    this.bonusTextView = bonusTextView;
    this.buttonWatchProgressBar = buttonWatchProgressBar;
    this.cancelButton = cancelButton;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.imageViewBonus = imageViewBonus;
    this.linearLayout = linearLayout;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.yesBtn = yesBtn;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBonusCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must place getRoot() in a parent or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBonusCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then adds the root by hand when asked. As a result
    // bind receives the scroll view itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_store_bonus_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBonusCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so the fall-through after this block can report
    // exactly which view was absent.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bonus_icon_layout;
      ConstraintLayout bonusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusIconLayout == null) {
        break missingId;
      }

      id = R.id.bonus_text_view;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.button_watch_progress_bar;
      // A plain framework ProgressBar, unlike the ContentLoadingProgressBar used by the search
      // screen.
      ProgressBar buttonWatchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchProgressBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      DefaultPushButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_bonus;
      ImageView imageViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonus == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The id name title is also bound in the toolbar binding. Each lookup searches only under
      // its own root view, so the two do not clash.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      DefaultPushButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even after all children
      // were found.
      return new StoreBonusCoinsBinding((NestedScrollView) rootView, backgroundImage,
          bonusIconLayout, bonusTextView, buttonWatchProgressBar, cancelButton, descriptionView,
          imageView, imageViewBonus, linearLayout, rootLayout, titleView, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking yes_btn falls through from the last check with id still set to it,
    // so the message names yes_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
