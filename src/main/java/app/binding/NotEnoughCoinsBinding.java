/*
 * Looks up the eleven child views of an inflated dialog layout by id and keeps them, together with
 * the root NestedScrollView, in final fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind checks each view in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Nothing changes after construction, and the
 * fields only give callers typed access to the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for dialog_not_enough_coins: the coins earned by ads so far and the button that
 * shows the next ad.
 */
public final class NotEnoughCoinsBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as NestedScrollView because bind casts
   * the root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bonusLayout;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final DefaultPushButton cancelButton;

  @NonNull
  public final ImageView coinsImage;

  @NonNull
  public final LinearLayout coinsLayout;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final DefaultPushButton getCoinsButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView receivedCoinsText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private NotEnoughCoinsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bonusLayout, @NonNull TextView bonusText,
      @NonNull DefaultPushButton cancelButton, @NonNull ImageView coinsImage,
      @NonNull LinearLayout coinsLayout, @NonNull TextView coinsText,
      @NonNull LinearLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull DefaultPushButton getCoinsButton, @NonNull ProgressBar loadingProgress,
      @NonNull TextView receivedCoinsText) {
    this.rootView = rootView;
    this.bonusLayout = bonusLayout;
    this.bonusText = bonusText;
    this.cancelButton = cancelButton;
    this.coinsImage = coinsImage;
    this.coinsLayout = coinsLayout;
    this.coinsText = coinsText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.getCoinsButton = getCoinsButton;
    this.loadingProgress = loadingProgress;
    this.receivedCoinsText = receivedCoinsText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately, so inflate returns the layout's own root rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_enough_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static NotEnoughCoinsBinding bind(@NonNull View rootView) {
    // id holds the ID being searched, so the exception names the first missing view in this order.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block is left
    // normally only through the return, once all eleven views are found.
    missingId: {
      id = R.id.bonus_layout;
      // The generic result is inferred from the variable type, so a view of another class with
      // this id fails with ClassCastException instead of the missing-view error.
      LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      DefaultPushButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.coins_image;
      ImageView coinsImage = ViewBindings.findChildViewById(rootView, id);
      if (coinsImage == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.get_coins_button;
      DefaultPushButton getCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (getCoinsButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.received_coins_text;
      TextView receivedCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (receivedCoinsText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type fails
      // here with ClassCastException.
      return new NotEnoughCoinsBinding((NestedScrollView) rootView, bonusLayout, bonusText,
          cancelButton, coinsImage, coinsLayout, coinsText, contentLayout, descriptionText,
          getCoinsButton, loadingProgress, receivedCoinsText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
