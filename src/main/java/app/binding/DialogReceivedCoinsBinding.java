/*
 * Binds a dialog layout made of two images, a KonfettiView, an ok DefaultPushButton and two text
 * views under a ConstraintLayout root. inflate builds the views, and bind resolves the six
 * children in order into public final fields. If any child is missing, bind throws naming the
 * first absent one, so a returned binding has every view present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class DialogReceivedCoinsBinding {

  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ImageView imageViewGlow;

  /**
   * The KonfettiView is only located here; this class configures and starts no particles.
   */
  public final KonfettiView konfettiView;

  public final DefaultPushButton okButton;

  public final TextView textCoinsReceived;

  public final TextView title;

  private DialogReceivedCoinsBinding(ConstraintLayout rootView, ImageView imageView,
      ImageView imageViewGlow, KonfettiView konfettiView, DefaultPushButton okButton,
      TextView textCoinsReceived, TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewGlow = imageViewGlow;
    this.konfettiView = konfettiView;
    this.okButton = okButton;
    this.textCoinsReceived = textCoinsReceived;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogReceivedCoinsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReceivedCoinsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false means the inflater does not attach, so the parent, if any, only supplies layout
    // parameters. Attaching happens below when asked, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_received_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReceivedCoinsBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be reported
    int id;
    // Setting id before each lookup means, for example, that a missing ok_button leaves id as
    // R.id.ok_button after image_view, image_view_glow and konfettiView were found.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView != null) {
        id = R.id.image_view_glow;
        ImageView imageViewGlow = ViewBindings.findChildViewById(rootView, R.id.image_view_glow);
        if (imageViewGlow != null) {
          id = R.id.konfettiView;
          KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, R.id.konfettiView);
          if (konfettiView != null) {
            id = R.id.ok_button;
            DefaultPushButton okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
            if (okButton != null) {
              id = R.id.text_coins_received;
              TextView textCoinsReceived = ViewBindings.findChildViewById(rootView, R.id.text_coins_received);
              if (textCoinsReceived != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                  // The cast assumes a ConstraintLayout root and throws ClassCastException
                  // otherwise.
                  return new DialogReceivedCoinsBinding((ConstraintLayout) rootView, imageView,
                      imageViewGlow, konfettiView, okButton, textCoinsReceived, title);
                }
              }
            }
          }
        }
      }
    }
    // The full resource name, in package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
