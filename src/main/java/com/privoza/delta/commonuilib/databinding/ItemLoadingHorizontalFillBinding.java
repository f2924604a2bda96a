/*
 * Binds a loading layout with a ConstraintLayout root and one ProgressBar. Both inflate methods
 * finish by calling bind, which makes one ID lookup, throws with the resource name if it fails,
 * and then casts the root.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#item_loading_horizontal_fill}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemLoadingHorizontalFillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ItemLoadingHorizontalFillBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoadingHorizontalFillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingHorizontalFillBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates without attaching and adds the root to parent only on request. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_loading_horizontal_fill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingHorizontalFillBinding bind(@NonNull View rootView) {
        // With only one child to find, no labelled block is needed: the missing case throws right
        // here.
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            // The message carries the full resource name of R.id.progressBar, which locates the
            // absent view in the layout.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Cast happens after the lookup succeeds. A root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ItemLoadingHorizontalFillBinding((ConstraintLayout) rootView, progressBar);
    }
}
