/*
 * Inflates dialog_review without a parent and finds its ten child views from a single id array,
 * failing with the resource name of the first missing one; the binding only holds the views and
 * has no behaviour.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.draleza.masterforminecraft.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the review dialog: the rating page (stars, picture, rate and later) and the
 * feedback form (message, send and no thanks).
 */
public final class DialogReviewBinding {

    private final LinearLayout rootView;

    public final ImageView reviewImage;

    public final LinearLayout ratingLayout;

    public final LinearLayout feedbackLayout;

    public final EditText messageInput;

    public final RatingBar ratingBar;

    public final LinearLayout starsLayout;

    public final Button noThanksButton;

    public final Button sendButton;

    public final Button laterButton;

    public final Button rateButton;

    private DialogReviewBinding(LinearLayout rootView, ImageView reviewImage, LinearLayout ratingLayout,
            LinearLayout feedbackLayout, EditText messageInput, RatingBar ratingBar, LinearLayout starsLayout,
            Button noThanksButton, Button sendButton, Button laterButton, Button rateButton) {
        this.rootView = rootView;
        this.reviewImage = reviewImage;
        this.ratingLayout = ratingLayout;
        this.feedbackLayout = feedbackLayout;
        this.messageInput = messageInput;
        this.ratingBar = ratingBar;
        this.starsLayout = starsLayout;
        this.noThanksButton = noThanksButton;
        this.sendButton = sendButton;
        this.laterButton = laterButton;
        this.rateButton = rateButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogReviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_review, null, false));
    }

    public static DialogReviewBinding bind(View rootView) {
        // Array position is the contract with the constructor call below: views[i] is cast to the
        // type of the matching constructor parameter, so adding or moving an id means changing
        // both together.
        int[] ids = {R.id.review_image, R.id.rating_layout, R.id.feedback_layout, R.id.message_input, R.id.rating_bar,
                R.id.stars_layout, R.id.no_thanks_button, R.id.send_button, R.id.later_button, R.id.rate_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first null. For example, if rating_bar is absent, ids 0 to 3
            // are found, i is 4 when the check fails, and the exception names rating_bar.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A view of a different type than its cast, or a root that is not a LinearLayout, throws
        // ClassCastException here.
        return new DialogReviewBinding((LinearLayout) rootView, (ImageView) views[0], (LinearLayout) views[1],
                (LinearLayout) views[2], (EditText) views[3], (RatingBar) views[4], (LinearLayout) views[5],
                (Button) views[6], (Button) views[7], (Button) views[8], (Button) views[9]);
    }
}
