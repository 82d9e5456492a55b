/*
 * Binds a toolbar layout holding back, search, sort and report buttons, a search view, a title, a
 * category menu and a coins display. There is no inflate method: bind takes a Toolbar that is
 * already in a view tree, as when a parent binding finds it by id. bind then resolves each child
 * in order and throws on the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding {
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout categoryMenuLayout;

  @NonNull
  public final ConstraintLayout coinsLayout;

  /**
   * Bound from the id imageView11.
   */
  @NonNull
  public final ImageView coinsIcon;

  /**
   * An ImageView rather than an ImageButton, unlike the other toolbar buttons.
   */
  @NonNull
  public final ImageView questionButton;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final TextView titleView;

  /**
   * An alias of the root itself, not a child found by id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * These three coin views are each looked up by their own toolbar_coins id.
   */
  @NonNull
  public final ImageView toolbarCoinsBg;

  @NonNull
  public final ImageView toolbarCoinsButton;

  @NonNull
  public final TextView toolbarCoinsText;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private SearchToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull ImageButton backButton,
      @NonNull LinearLayout categoryMenuLayout, @NonNull ConstraintLayout coinsLayout,
      @NonNull ImageView coinsIcon, @NonNull ImageView questionButton,
      @NonNull ImageButton reportButton, @NonNull ImageButton searchButton,
      @NonNull SearchView searchView, @NonNull ImageButton sortButton, @NonNull TextView titleView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarCoinsBg,
      @NonNull ImageView toolbarCoinsButton, @NonNull TextView toolbarCoinsText) {
    this.rootToolbar = rootToolbar;
    this.backButton = backButton;
    this.categoryMenuLayout = categoryMenuLayout;
    this.coinsLayout = coinsLayout;
    this.coinsIcon = coinsIcon;
    this.questionButton = questionButton;
    this.reportButton = reportButton;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.sortButton = sortButton;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.toolbarCoinsBg = toolbarCoinsBg;
    this.toolbarCoinsButton = toolbarCoinsButton;
    this.toolbarCoinsText = toolbarCoinsText;
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view for the error
    // message.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_menu_layout;
      LinearLayout categoryMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuLayout == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      ConstraintLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView coinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinsIcon == null) {
        break missingId;
      }

      id = R.id.question_button;
      ImageView questionButton = ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      ImageButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Typed as the AppCompat SearchView, so the layout must declare that class rather than the
      // framework one.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No lookup is needed because the root is cast directly. bind throws ClassCastException
      // here, after the earlier children were found, if given a view that is not an AppCompat
      // Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_coins_bg;
      ImageView toolbarCoinsBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsBg == null) {
        break missingId;
      }

      id = R.id.toolbar_coins_button;
      ImageView toolbarCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsButton == null) {
        break missingId;
      }

      id = R.id.toolbar_coins_text;
      TextView toolbarCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsText == null) {
        break missingId;
      }

      // rootToolbar and toolbar both receive rootView, so the two fields hold the same view.
      return new SearchToolbarBinding((Toolbar) rootView, backButton, categoryMenuLayout,
          coinsLayout, coinsIcon, questionButton, reportButton, searchButton, searchView,
          sortButton, titleView, toolbar, toolbarCoinsBg, toolbarCoinsButton, toolbarCoinsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a toolbar without a report_button child throws here with that id's resource name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
