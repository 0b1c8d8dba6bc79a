/*
 * Gives typed access to the views of the row_post_horizontal layout: an image, a progress bar, and
 * category, date and title text. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child, stops at the first absent one with a
 * NullPointerException naming it, and otherwise passes everything to the private constructor. The
 * object keeps only final references, and getRoot hands back the LinearLayout to display.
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

public final class RowPostHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PorterShapeImageView imgPost;

    /**
     * Not a separate child view: bind stores the root LinearLayout here, so layPost and getRoot()
     * are the same object.
     */
    @NonNull
    public final LinearLayout layPost;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtPostCategory;

    @NonNull
    public final TextView txtPostDate;

    @NonNull
    public final TextView txtPostTitle;

    private RowPostHorizontalBinding(@NonNull LinearLayout rootView, @NonNull PorterShapeImageView imgPost,
            @NonNull LinearLayout layPost, @NonNull ProgressBar progressBar,
            @NonNull TextView txtPostCategory, @NonNull TextView txtPostDate,
            @NonNull TextView txtPostTitle) {
        this.rootView = rootView;
        this.imgPost = imgPost;
        this.layPost = layPost;
        this.progressBar = progressBar;
        this.txtPostCategory = txtPostCategory;
        this.txtPostDate = txtPostDate;
        this.txtPostTitle = txtPostTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPostHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout_width and layout_height are not applied as params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPostHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the row view itself; passing true would
        // make the inflater return the parent instead.
        View root = inflater.inflate(R.layout.row_post_horizontal, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPostHorizontalBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgPost;
            PorterShapeImageView imgPost = ViewBindings.findChildViewById(rootView, id);
            if (imgPost == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a LinearLayout; it
            // runs after the imgPost check, so a missing image is reported first.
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

            return new RowPostHorizontalBinding((LinearLayout) rootView, imgPost, layPost,
                    progressBar, txtPostCategory, txtPostDate, txtPostTitle);
        }
        // Example: if only txtPostDate is absent, id still holds R.id.txtPostDate, so the message
        // ends with its full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
