/*
 * Binds the row_variation layout: a RecyclerView named recyclerViewOption and a TextView named
 * txtVariation under a LinearLayout root. inflate creates the tree from R.layout.row_variation and
 * hands it to bind. bind requires both children, throws a NullPointerException naming the first
 * missing one, and otherwise wraps them and the root in final fields.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowVariationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view reference is held; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView recyclerViewOption;

    @NonNull
    public final TextView txtVariation;

    private RowVariationBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewOption, @NonNull TextView txtVariation) {
        this.rootView = rootView;
        this.recyclerViewOption = recyclerViewOption;
        this.txtVariation = txtVariation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowVariationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowVariationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params; attaching is done by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_variation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowVariationBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Checked first, so when both ids are absent the message names recyclerViewOption.
            id = R.id.recyclerViewOption;
            RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOption == null) {
                break missingId;
            }

            id = R.id.txtVariation;
            TextView txtVariation = ViewBindings.findChildViewById(rootView, id);
            if (txtVariation == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a non-LinearLayout root throws
            // ClassCastException instead of the missing-view exception.
            return new RowVariationBinding((LinearLayout) rootView, recyclerViewOption,
                    txtVariation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
