/*
 * Binds the row_sub_category layout, whose root LinearLayout also serves as layCategory and which
 * must contain the text view txtCategory. inflate builds the tree and passes it to bind, which
 * checks for txtCategory and throws a NullPointerException with its resource name if it is absent.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowSubCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root: bind assigns the cast root here.
     */
    @NonNull
    public final LinearLayout layCategory;

    @NonNull
    public final TextView txtCategory;

    private RowSubCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layCategory, @NonNull TextView txtCategory) {
        this.rootView = rootView;
        this.layCategory = layCategory;
        this.txtCategory = txtCategory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the row root; the optional addView below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.row_sub_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSubCategoryBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a non-LinearLayout root throws ClassCastException
        // even when txtCategory exists.
        LinearLayout layCategory = (LinearLayout) rootView;

        int id = R.id.txtCategory;
        TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
        if (txtCategory == null) {
            // Converts the numeric id into its package:id/txtCategory form for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RowSubCategoryBinding((LinearLayout) rootView, layCategory, txtCategory);
    }
}
