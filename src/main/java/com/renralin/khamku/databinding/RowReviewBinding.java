/*
 * Binds the row_review layout: a circular reviewer image, a rating bar, and text views for the
 * review, its date and the reviewer. Either inflate overload creates the tree from
 * R.layout.row_review and forwards its root to bind. bind searches below the root for each of the
 * five ids in turn and throws a NullPointerException naming the first absent one. Otherwise it
 * builds the instance via the private constructor; all fields are final and getRoot returns the
 * LinearLayout root.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView circleImageReviewer;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView txtReview;

    @NonNull
    public final TextView txtReviewDate;

    @NonNull
    public final TextView txtReviewer;

    private RowReviewBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView circleImageReviewer, @NonNull RatingBar ratingBar,
            @NonNull TextView txtReview, @NonNull TextView txtReviewDate,
            @NonNull TextView txtReviewer) {
        this.rootView = rootView;
        this.circleImageReviewer = circleImageReviewer;
        this.ratingBar = ratingBar;
        this.txtReview = txtReview;
        this.txtReviewDate = txtReviewDate;
        this.txtReviewer = txtReviewer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so root is the review row itself; the parent only informs
        // the layout params it receives.
        View root = inflater.inflate(R.layout.row_review, parent, false);
        // A null parent with attachToParent true throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReviewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Looked up first, so a layout missing both this view and txtReviewer reports
            // circleImageReviewer.
            id = R.id.circleImageReviewer;
            CircleImageView circleImageReviewer = ViewBindings.findChildViewById(rootView, id);
            if (circleImageReviewer == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.txtReview;
            TextView txtReview = ViewBindings.findChildViewById(rootView, id);
            if (txtReview == null) {
                break missingId;
            }

            id = R.id.txtReviewDate;
            TextView txtReviewDate = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewDate == null) {
                break missingId;
            }

            id = R.id.txtReviewer;
            TextView txtReviewer = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewer == null) {
                break missingId;
            }

            // The root is cast only here, after all five children are found, so a missing child is
            // reported before a non-LinearLayout root can cause a ClassCastException.
            return new RowReviewBinding((LinearLayout) rootView, circleImageReviewer, ratingBar,
                    txtReview, txtReviewDate, txtReviewer);
        }
        // Example: a layout lacking only txtReviewDate leaves id at R.id.txtReviewDate, and its
        // package:id/txtReviewDate name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
