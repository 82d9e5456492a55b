/*
 * Gives typed access to the pixel-art screen: a nested toolbar binding, an ad banner, an image
 * preview, the last generated image, and groups of push buttons in several linear layouts. inflate
 * builds the view tree from activity_pixel_art without attaching and passes it to bind, which
 * resolves each required child by id in a fixed order. The toolbar is bound through
 * SearchToolbarBinding.bind, so a view missing inside it throws from there before this class
 * checks its own views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appodeal.ads.BannerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.view.DefaultPushButton;

import androidx.viewbinding.ViewBindings;

public final class PixelArtBinding {
  /**
   * The inflated layout root, returned by getRoot. Every other view field is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but a binding over the app bar subtree, giving access to its buttons, search view
   * and coin display.
   */
  @NonNull
  public final SearchToolbarBinding appBar;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final DefaultPushButton deleteButton;

  @NonNull
  public final DefaultPushButton generateButton;

  @NonNull
  public final LinearLayout generateButtonsLayout;

  @NonNull
  public final DefaultPushButton getImageButton;

  @NonNull
  public final DefaultPushButton getPhotoButton;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final LinearLayout lastGeneratedButtonsLayout;

  @NonNull
  public final LinearLayoutCompat lastGeneratedImageLayout;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final DefaultPushButton recoveryWorldButton;

  @NonNull
  public final DefaultPushButton resizeBuildingButton;

  @NonNull
  public final DefaultPushButton resizeImageButton;

  @NonNull
  public final DefaultPushButton selectImageButton;

  @NonNull
  public final LinearLayout startButtonsLayout;

  @NonNull
  public final DefaultPushButton updateWorldsButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private PixelArtBinding(@NonNull ConstraintLayout rootView, @NonNull SearchToolbarBinding appBar,
      @NonNull BannerView bannerView, @NonNull DefaultPushButton deleteButton,
      @NonNull DefaultPushButton generateButton, @NonNull LinearLayout generateButtonsLayout,
      @NonNull DefaultPushButton getImageButton, @NonNull DefaultPushButton getPhotoButton,
      @NonNull ImageView imagePreview, @NonNull LinearLayout lastGeneratedButtonsLayout,
      @NonNull LinearLayoutCompat lastGeneratedImageLayout, @NonNull ImageView lastImage,
      @NonNull DefaultPushButton recoveryWorldButton,
      @NonNull DefaultPushButton resizeBuildingButton,
      @NonNull DefaultPushButton resizeImageButton, @NonNull DefaultPushButton selectImageButton,
      @NonNull LinearLayout startButtonsLayout, @NonNull DefaultPushButton updateWorldsButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.deleteButton = deleteButton;
    this.generateButton = generateButton;
    this.generateButtonsLayout = generateButtonsLayout;
    this.getImageButton = getImageButton;
    this.getPhotoButton = getPhotoButton;
    this.imagePreview = imagePreview;
    this.lastGeneratedButtonsLayout = lastGeneratedButtonsLayout;
    this.lastGeneratedImageLayout = lastGeneratedImageLayout;
    this.lastImage = lastImage;
    this.recoveryWorldButton = recoveryWorldButton;
    this.resizeBuildingButton = resizeBuildingButton;
    this.resizeImageButton = resizeImageButton;
    this.selectImageButton = selectImageButton;
    this.startButtonsLayout = startButtonsLayout;
    this.updateWorldsButton = updateWorldsButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PixelArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is added to a parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixelArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false. This way the root passed to
    // bind is the layout's own root, not the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_pixel_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelArtBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup. Any break out of this block, or an app bar that is
    // not found, falls through with id naming the missing view.
    missingId: {
      id = R.id.appBarLayout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      // The app bar is found as a plain View and then wrapped. Unlike the other lookups it uses a
      // nested if rather than a break, with the same effect when the view is absent.
      if (appBar != null) {
        // Throws NullPointerException with the inner view's id if the toolbar subtree lacks any
        // view it needs.
        SearchToolbarBinding binding_appBar = SearchToolbarBinding.bind(appBar);
        id = R.id.banner_view;
        // BannerView comes from the Appodeal ad library and is required like every other view
        // here.
        BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView == null) {
          break missingId;
        }

        id = R.id.delete_image;
        DefaultPushButton deleteButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteButton == null) {
          break missingId;
        }

        id = R.id.generate;
        DefaultPushButton generateButton = ViewBindings.findChildViewById(rootView, id);
        if (generateButton == null) {
          break missingId;
        }

        id = R.id.generate_buttons_layout;
        LinearLayout generateButtonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (generateButtonsLayout == null) {
          break missingId;
        }

        id = R.id.get_image;
        DefaultPushButton getImageButton = ViewBindings.findChildViewById(rootView, id);
        if (getImageButton == null) {
          break missingId;
        }

        id = R.id.get_photo;
        DefaultPushButton getPhotoButton = ViewBindings.findChildViewById(rootView, id);
        if (getPhotoButton == null) {
          break missingId;
        }

        id = R.id.image_preview;
        ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
        if (imagePreview == null) {
          break missingId;
        }

        id = R.id.last_generated_buttons_layout;
        LinearLayout lastGeneratedButtonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (lastGeneratedButtonsLayout == null) {
          break missingId;
        }

        id = R.id.last_generated_image_layout;
        // Typed as LinearLayoutCompat, unlike the three LinearLayout lookups, so the view with
        // this id must be that class.
        LinearLayoutCompat lastGeneratedImageLayout = ViewBindings.findChildViewById(rootView, id);
        if (lastGeneratedImageLayout == null) {
          break missingId;
        }

        id = R.id.last_image;
        ImageView lastImage = ViewBindings.findChildViewById(rootView, id);
        if (lastImage == null) {
          break missingId;
        }

        id = R.id.recovery_world;
        DefaultPushButton recoveryWorldButton = ViewBindings.findChildViewById(rootView, id);
        if (recoveryWorldButton == null) {
          break missingId;
        }

        id = R.id.resize_building;
        DefaultPushButton resizeBuildingButton = ViewBindings.findChildViewById(rootView, id);
        if (resizeBuildingButton == null) {
          break missingId;
        }

        id = R.id.resize_image;
        DefaultPushButton resizeImageButton = ViewBindings.findChildViewById(rootView, id);
        if (resizeImageButton == null) {
          break missingId;
        }

        id = R.id.select_image;
        DefaultPushButton selectImageButton = ViewBindings.findChildViewById(rootView, id);
        if (selectImageButton == null) {
          break missingId;
        }

        id = R.id.start_buttons_layout;
        LinearLayout startButtonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (startButtonsLayout == null) {
          break missingId;
        }

        id = R.id.update_worlds;
        DefaultPushButton updateWorldsButton = ViewBindings.findChildViewById(rootView, id);
        if (updateWorldsButton == null) {
          break missingId;
        }

        // The root is cast last, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException here even though all children were found.
        return new PixelArtBinding((ConstraintLayout) rootView, binding_appBar, bannerView,
            deleteButton, generateButton, generateButtonsLayout, getImageButton, getPhotoButton,
            imagePreview, lastGeneratedButtonsLayout, lastGeneratedImageLayout, lastImage,
            recoveryWorldButton, resizeBuildingButton, resizeImageButton, selectImageButton,
            startButtonsLayout, updateWorldsButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with no banner_view child reaches here with id still set to that id, so
    // the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
