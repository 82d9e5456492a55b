/*
 * Gives typed access to a dialog layout with two push buttons and a text label. inflate creates
 * the view tree from dialog_skin_stealer_save and hands it to bind, which looks up each child by
 * id and fails on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class IxvaVikSaveBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultPushButton galleryButton;

  @NonNull
  public final DefaultPushButton minecraftButton;

  @NonNull
  public final TextView textView;

  private IxvaVikSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultPushButton galleryButton, @NonNull DefaultPushButton minecraftButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.minecraftButton = minecraftButton;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxvaVikSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxvaVikSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the layout's own root. Attaching afterwards keeps
    // the binding's root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_skin_stealer_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxvaVikSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break out of the labeled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.gallery_btn;
      DefaultPushButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.minecraft_btn;
      DefaultPushButton minecraftButton = ViewBindings.findChildViewById(rootView, id);
      if (minecraftButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new IxvaVikSaveBinding((ConstraintLayout) rootView, galleryButton,
          minecraftButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no gallery_btn child, the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
