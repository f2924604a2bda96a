/*
 * Binds the vertical loading layout, a ConstraintLayout root holding one ProgressBar. It uses the
 * same ID and steps as the horizontal variant; only the inflated layout differs. bind looks up the
 * bar, throws a named NullPointerException if it is absent, and otherwise builds the binding.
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
 * Binding to access {@link R.layout#item_loading_vertical_fill}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemLoadingVerticalFillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ItemLoadingVerticalFillBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemLoadingVerticalFillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingVerticalFillBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // The layout is created detached, then added to parent only when attachToParent is true. A
        // null parent is then not allowed.
        View root = inflater.inflate(R.layout.item_loading_vertical_fill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingVerticalFillBinding bind(@NonNull View rootView) {
        // Same ID name as the horizontal loading layout. Each layout resolves it within its own
        // root only.
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // Reports the missing bar by resource name instead of returning a binding with a null
            // field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
        return new ItemLoadingVerticalFillBinding((ConstraintLayout) rootView, progressBar);
    }
}
