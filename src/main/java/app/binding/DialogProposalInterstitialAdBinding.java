/*
 * Binds a dialog layout with a title, a timer text, two coin text views, two images, a progress
 * bar, a buttons layout, a text layout and two DefaultPushButton controls. inflate turns the
 * layout into views, and bind collects all eleven children under the ConstraintLayout root into
 * public final fields. Every child is required, and the first missing one makes bind throw with
 * its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class DialogProposalInterstitialAdBinding {

  /**
   * Typed as ConstraintLayout because bind casts the root to it; any other root type throws
   * ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar buttonWatchProgressBar;

  public final LinearLayout buttonsLayout;

  public final TextView coinsText;

  public final TextView coinsTextView;

  /**
   * bind only finds this button and sets nothing on it, so click handling and text are left to the
   * caller.
   */
  public final DefaultPushButton getBtn;

  public final ImageView imageView2;

  public final ImageView imageViewGlow;

  public final DefaultPushButton skipButton;

  public final LinearLayoutCompat textLayout;

  public final TextView textTimer;

  public final TextView title;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private DialogProposalInterstitialAdBinding(ConstraintLayout rootView,
      ProgressBar buttonWatchProgressBar, LinearLayout buttonsLayout, TextView coinsText,
      TextView coinsTextView, DefaultPushButton getBtn, ImageView imageView2,
      ImageView imageViewGlow, DefaultPushButton skipButton, LinearLayoutCompat textLayout,
      TextView textTimer, TextView title) {
    this.rootView = rootView;
    this.buttonWatchProgressBar = buttonWatchProgressBar;
    this.buttonsLayout = buttonsLayout;
    this.coinsText = coinsText;
    this.coinsTextView = coinsTextView;
    this.getBtn = getBtn;
    this.imageView2 = imageView2;
    this.imageViewGlow = imageViewGlow;
    this.skipButton = skipButton;
    this.textLayout = textLayout;
    this.textTimer = textTimer;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogProposalInterstitialAdBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  public static DialogProposalInterstitialAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a non-null parent only shapes layout
    // parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_proposal_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogProposalInterstitialAdBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be reported
    int id;
    // Lookups run in field order, and each one sets id and is nested inside the previous null
    // check. If, say, getBtn is absent, the four views before it were found, id is R.id.get_btn,
    // and the block falls through to the throw.
    missingId: {
      id = R.id.button_watch_progress_bar;
      ProgressBar buttonWatchProgressBar = ViewBindings.findChildViewById(rootView, R.id.button_watch_progress_bar);
      if (buttonWatchProgressBar != null) {
        id = R.id.buttons_layout;
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttons_layout);
        if (buttonsLayout != null) {
          id = R.id.coins_text;
          TextView coinsText = ViewBindings.findChildViewById(rootView, R.id.coins_text);
          if (coinsText != null) {
            id = R.id.coins_text_view;
            TextView coinsTextView = ViewBindings.findChildViewById(rootView, R.id.coins_text_view);
            if (coinsTextView != null) {
              id = R.id.get_btn;
              DefaultPushButton getBtn = ViewBindings.findChildViewById(rootView, R.id.get_btn);
              if (getBtn != null) {
                id = R.id.image_view_2;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.image_view_2);
                if (imageView2 != null) {
                  id = R.id.image_view_glow;
                  ImageView imageViewGlow = ViewBindings.findChildViewById(rootView, R.id.image_view_glow);
                  if (imageViewGlow != null) {
                    id = R.id.skip_button;
                    DefaultPushButton skipButton = ViewBindings.findChildViewById(rootView, R.id.skip_button);
                    if (skipButton != null) {
                      id = R.id.text_layout;
                      LinearLayoutCompat textLayout = ViewBindings.findChildViewById(rootView, R.id.text_layout);
                      if (textLayout != null) {
                        id = R.id.text_timer;
                        TextView textTimer = ViewBindings.findChildViewById(rootView, R.id.text_timer);
                        if (textTimer != null) {
                          id = R.id.title;
                          TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                          if (title != null) {
                            // Reached only once all eleven lookups returned a view; the cast fails
                            // if the root is not a ConstraintLayout.
                            return new DialogProposalInterstitialAdBinding((ConstraintLayout) rootView,
                                buttonWatchProgressBar, buttonsLayout, coinsText, coinsTextView,
                                getBtn, imageView2, imageViewGlow, skipButton, textLayout, textTimer,
                                title);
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
    // Turns the remembered id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
