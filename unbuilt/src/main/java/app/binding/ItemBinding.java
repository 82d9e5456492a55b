/*
 * Holds typed references to the views of the activity_item layout, so callers reach each view
 * through a field instead of looking it up by id. A subclass builds it by passing every view and
 * nested binding to the protected constructor, which stores them. The two static inflate methods
 * are the entry points: the one-argument form delegates to the two-argument form, which inflates
 * the layout through ViewDataBinding.inflateInternal and casts the result. Because the fields are
 * public and final, the set of views a binding points to never changes after construction, though
 * the views themselves stay mutable.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draleza.project.view.DefaultPushButton;

/**
 * Data-binding base for activity_item. Most fields are views, while progressTargetLayout,
 * sizeLayout, offer and watchViewLayout hold nested bindings. All fields are final and set once by
 * a subclass.
 */
public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {

    public final DefaultPushButton btnAction;

    /**
     * cardConstraint, clAction, clOperations, clTime and contentLayout are typed ConstraintLayout,
     * so ConstraintLayout-specific calls such as constraint changes can be made on them without a
     * cast.
     */
    public final ConstraintLayout cardConstraint;

    public final LinearLayout cardHeader;

    public final TextView cardTittle;

    public final androidx.constraintlayout.widget.ConstraintLayout clAction;

    public final DefaultPushButton clickButtonEdit;

    public final DefaultPushButton clickDelete;

    public final androidx.constraintlayout.widget.ConstraintLayout clOperations;

    public final DefaultPushButton clockShare;

    public final DefaultPushButton clockTime;

    public final DefaultPushButton clockUpdate;

    public final androidx.constraintlayout.widget.ConstraintLayout clTime;

    public final DefaultPushButton editItemNameButton;

    public final LinearLayout editLayout;

    public final DefaultPushButton editSkinButton;

    /**
     * item is a TextView, like its neighbours itemDescription and itemText, not a data object:
     * this class keeps only views and nested bindings, never model values.
     */
    public final android.widget.TextView item;

    public final android.widget.TextView itemDescription;

    public final android.widget.TextView itemText;

    public final ConstraintLayout contentLayout;

    /**
     * SliderView comes from the com.smarteist.autoimageslider library and is the only field whose
     * type is from that library, so its adapter and slide setup follow that library's API.
     */
    public final com.smarteist.autoimageslider.SliderView sliderView;

    /**
     * allRadioButton is typed AppCompatImageView, not RadioButton, so only image-view methods are
     * reachable through this field.
     */
    public final androidx.appcompat.widget.AppCompatImageView allRadioButton;

    public final android.widget.ImageView bigCircle;

    public final android.widget.ImageView defaultSkin;

    public final android.widget.ImageView img2d;

    public final android.widget.ImageView ivTriangleLeft;

    public final android.widget.ImageView ivTriangleRight;

    public final android.widget.ImageView marketStarIcon;

    public final DefaultPushButton btnClose;

    public final LinearLayout llItemList;

    /**
     * addToFavoriteButton is the only Material FloatingActionButton here, so show, hide and icon
     * changes go through the Material API rather than DefaultPushButton.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addToFavoriteButton;

    /**
     * itemCounter is a TextView, and TextView.setText(int) reads an int as a string resource id,
     * so a count must be turned into a String first, e.g. setText(String.valueOf(3)) rather than
     * setText(3).
     */
    public final android.widget.TextView itemCounter;

    public final LinearLayout leftEdges;

    /**
     * progressTargetLayout and sizeLayout (below) share the DownloadProgressBinding type, so the
     * compiler cannot catch them being swapped; the inner views are reached through the nested
     * binding's own fields.
     */
    public final DownloadProgressBinding progressTargetLayout;

    public final LinearLayout rightEdges;

    public final DownloadProgressBinding sizeLayout;

    public final LinearLayout topEdges;

    public final DefaultPushButton btnSave;

    /**
     * clActionToolbar is a LinearLayoutCompat, and clOpen below is a plain LinearLayout, unlike
     * the ConstraintLayout fields clAction, clOperations and clTime, so constraint code written
     * for those will not apply here.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat clActionToolbar;

    public final LinearLayout clOpen;

    public final android.widget.ImageView ivWarningIcon;

    /**
     * offer holds a nested OffersViewBinding rather than a view; its root and children are reached
     * through that binding.
     */
    public final OffersViewBinding offer;

    public final android.widget.TextView tvWarning;

    /**
     * waitView and watchProgress are both ProgressBar, so visibility or progress changes meant for
     * one compile just as well on the other.
     */
    public final android.widget.ProgressBar waitView;

    public final android.widget.ProgressBar watchProgress;

    public final DefaultPushButton watchRetry;

    /**
     * watchViewLayout is a nested RelatedViewBinding; like offer, progressTargetLayout and
     * sizeLayout, it is a binding object, not a View, so calls such as setVisibility go to its
     * root view.
     */
    public final RelatedViewBinding watchViewLayout;

    /**
     * wordStageImage and wordStageImage2 are separate ImageView fields of the same type; the
     * constructor's argument order alone decides which view each one holds.
     */
    public final android.widget.ImageView wordStageImage;

    public final android.widget.ImageView wordStageImage2;

    public final android.widget.TextView cardButtonText;

    public final android.widget.ImageView imageView19;

    /**
     * petAge, petName, petRace and petType are all TextView, so the setText(int) rule given for
     * itemCounter applies to petAge as well.
     */
    public final android.widget.TextView petAge;

    public final android.widget.TextView petName;

    public final android.widget.TextView petRace;

    public final android.widget.TextView petType;

    /**
     * Arguments are stored one-to-one in this order. Many neighbours share a type, such as
     * clockShare, clockTime and clockUpdate, which are all DefaultPushButton. Passing them in the
     * wrong order would swap fields silently rather than fail.
     */
    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefaultPushButton btnAction, ConstraintLayout cardConstraint, LinearLayout cardHeader, TextView cardTittle
        , ConstraintLayout clAction, DefaultPushButton clickButtonEdit, DefaultPushButton clickDelete
        , ConstraintLayout clOperations, DefaultPushButton clockShare
        , DefaultPushButton clockTime, DefaultPushButton clockUpdate, ConstraintLayout clTime
        , DefaultPushButton editItemNameButton, LinearLayout editLayout, DefaultPushButton editSkinButton
        , android.widget.TextView item, android.widget.TextView itemDescription, android.widget.TextView itemText
        , ConstraintLayout contentLayout
        , com.smarteist.autoimageslider.SliderView sliderView, androidx.appcompat.widget.AppCompatImageView allRadioButton
        , android.widget.ImageView bigCircle, android.widget.ImageView defaultSkin, android.widget.ImageView img2d
        , android.widget.ImageView ivTriangleLeft, android.widget.ImageView ivTriangleRight
        , android.widget.ImageView marketStarIcon, DefaultPushButton btnClose, LinearLayout llItemList
        , com.google.android.material.floatingactionbutton.FloatingActionButton addToFavoriteButton
        , android.widget.TextView itemCounter, LinearLayout leftEdges, DownloadProgressBinding progressTargetLayout
        , LinearLayout rightEdges, DownloadProgressBinding sizeLayout, LinearLayout topEdges
        , DefaultPushButton btnSave, androidx.appcompat.widget.LinearLayoutCompat clActionToolbar
        , LinearLayout clOpen, android.widget.ImageView ivWarningIcon, OffersViewBinding offer
        , android.widget.TextView tvWarning, android.widget.ProgressBar waitView, android.widget.ProgressBar watchProgress
        , DefaultPushButton watchRetry, RelatedViewBinding watchViewLayout, android.widget.ImageView wordStageImage
        , android.widget.ImageView wordStageImage2, android.widget.TextView cardButtonText
        , android.widget.ImageView imageView19, android.widget.TextView petAge, android.widget.TextView petName
        , android.widget.TextView petRace, android.widget.TextView petType) {
        // _localFieldCount goes to the superclass unchanged; the rest only assigns fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Java requires every final field to be assigned exactly once here, so adding a field
        // means adding both a parameter and an assignment, or compilation fails.
        this.btnAction = btnAction;
        this.cardConstraint = cardConstraint;
        this.cardHeader = cardHeader;
        this.cardTittle = cardTittle;
        this.clAction = clAction;
        this.clickButtonEdit = clickButtonEdit;
        this.clickDelete = clickDelete;
        this.clOperations = clOperations;
        this.clockShare = clockShare;
        this.clockTime = clockTime;
        this.clockUpdate = clockUpdate;
        this.clTime = clTime;
        this.editItemNameButton = editItemNameButton;
        this.editLayout = editLayout;
        this.editSkinButton = editSkinButton;
        this.item = item;
        this.itemDescription = itemDescription;
        this.itemText = itemText;
        this.contentLayout = contentLayout;
        this.sliderView = sliderView;
        this.allRadioButton = allRadioButton;
        this.bigCircle = bigCircle;
        this.defaultSkin = defaultSkin;
        this.img2d = img2d;
        this.ivTriangleLeft = ivTriangleLeft;
        this.ivTriangleRight = ivTriangleRight;
        this.marketStarIcon = marketStarIcon;
        this.btnClose = btnClose;
        this.llItemList = llItemList;
        this.addToFavoriteButton = addToFavoriteButton;
        this.itemCounter = itemCounter;
        this.leftEdges = leftEdges;
        // Nested bindings are stored as received with no null check, so a null argument leaves
        // that field null for the binding's lifetime because it can never be reassigned.
        this.progressTargetLayout = progressTargetLayout;
        this.rightEdges = rightEdges;
        this.sizeLayout = sizeLayout;
        this.topEdges = topEdges;
        this.btnSave = btnSave;
        this.clActionToolbar = clActionToolbar;
        this.clOpen = clOpen;
        this.ivWarningIcon = ivWarningIcon;
        this.offer = offer;
        this.tvWarning = tvWarning;
        this.waitView = waitView;
        this.watchProgress = watchProgress;
        this.watchRetry = watchRetry;
        this.watchViewLayout = watchViewLayout;
        this.wordStageImage = wordStageImage;
        this.wordStageImage2 = wordStageImage2;
        this.cardButtonText = cardButtonText;
        this.imageView19 = imageView19;
        this.petAge = petAge;
        this.petName = petName;
        this.petRace = petRace;
        this.petType = petType;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // the default component is fetched and passed to the binding
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null and is forwarded untouched.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_item with no parent and no attachment. The result is cast to
        // ItemBinding, so the layout must produce a binding of this type or the cast throws
        // ClassCastException.
        return (ItemBinding)ViewDataBinding.inflateInternal(inflater, com.draleza.masterforminecraft.R.layout.activity_item, null, false, component);
    }
}
