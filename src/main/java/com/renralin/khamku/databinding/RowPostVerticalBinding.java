/*
 * Binds the row_post_vertical layout to typed fields: an image, a progress bar, and category,
 * content, date and title text. Either inflate overload ends in bind, which finds each required
 * child under the root in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find, and only when all are present builds the instance through the private constructor.
 * All references are final, and getRoot returns the root LinearLayout for placement in a list or
 * container.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renralin.khamku.R;

public final class RowPostVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PorterShapeImageView imgPost;

    /**
     * Holds the root itself, not a child: bind casts the root to LinearLayout for this field, so
     * it is the same view getRoot() returns.
     */
    @NonNull
    public final LinearLayout layPost;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtPostCategory;

    /**
     * Looked up between the category and date views, so when several ids are absent the content id
     * is reported only if image, progress bar and category were all found.
     */
    @NonNull
    public final TextView txtPostContent;

    @NonNull
    public final TextView txtPostDate;

    @NonNull
    public final TextView txtPostTitle;

    private RowPostVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull PorterShapeImageView imgPost, @NonNull LinearLayout layPost,
            @NonNull ProgressBar progressBar, @NonNull TextView txtPostCategory,
            @NonNull TextView txtPostContent, @NonNull TextView txtPostDate,
            @NonNull TextView txtPostTitle) {
        this.rootView = rootView;
        this.imgPost = imgPost;
        this.layPost = layPost;
        this.progressBar = progressBar;
        this.txtPostCategory = txtPostCategory;
        this.txtPostContent = txtPostContent;
        this.txtPostDate = txtPostDate;
        this.txtPostTitle = txtPostTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPostVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false keeps this overload free of the null-parent failure in the three-argument
        // form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPostVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params; attaching is left to the
        // explicit addView below, so the returned root is the row view and not the parent.
        View root = inflater.inflate(R.layout.row_post_vertical, parent, false);
        // attachToParent true with a null parent fails at addView, since no null check precedes
        // the call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPostVerticalBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgPost;
            PorterShapeImageView imgPost = ViewBindings.findChildViewById(rootView, id);
            if (imgPost == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after imgPost has
            // already been confirmed.
            LinearLayout layPost = (LinearLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtPostCategory;
            TextView txtPostCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtPostCategory == null) {
                break missingId;
            }

            id = R.id.txtPostContent;
            TextView txtPostContent = ViewBindings.findChildViewById(rootView, id);
            if (txtPostContent == null) {
                break missingId;
            }

            id = R.id.txtPostDate;
            TextView txtPostDate = ViewBindings.findChildViewById(rootView, id);
            if (txtPostDate == null) {
                break missingId;
            }

            id = R.id.txtPostTitle;
            TextView txtPostTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtPostTitle == null) {
                break missingId;
            }

            return new RowPostVerticalBinding((LinearLayout) rootView, imgPost, layPost, progressBar,
                    txtPostCategory, txtPostContent, txtPostDate, txtPostTitle);
        }
        // getResourceName turns the numeric id left by the last assignment into a readable name;
        // for example, a missing txtPostContent yields package:id/txtPostContent in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
