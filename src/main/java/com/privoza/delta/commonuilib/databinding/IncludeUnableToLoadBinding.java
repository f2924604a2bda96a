/*
 * Binds the unable-to-load layout: a root container plus a retry button, its icon, and two text
 * views. The inflate overloads inflate the layout and hand the root to bind, which casts the root
 * first and then looks up four children by ID in order. The first missing child stops binding with
 * a NullPointerException that carries its resource name. A successful bind fills all fields once,
 * and they never change.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#include_unable_to_load}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class IncludeUnableToLoadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    // Same object as rootView; bind assigns the root to both rather than looking it up by ID.
    @NonNull
    public final ConstraintLayout errorContainer;

    // Typed as a ConstraintLayout, not a Button, so the view with ID retry_button must be a
    // ConstraintLayout or the assignment in bind fails.
    @NonNull
    public final ConstraintLayout retryButton;

    @NonNull
    public final ImageView retryIcon;

    @NonNull
    public final TextView tryAgainText;

    @NonNull
    public final TextView unableToLoadText;

    private IncludeUnableToLoadBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout errorContainer,
                                       @NonNull ConstraintLayout retryButton, @NonNull ImageView retryIcon,
                                       @NonNull TextView tryAgainText, @NonNull TextView unableToLoadText) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.retryButton = retryButton;
        this.retryIcon = retryIcon;
        this.tryAgainText = tryAgainText;
        this.unableToLoadText = unableToLoadText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeUnableToLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeUnableToLoadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // The root is inflated unattached and only added to parent when attachToParent is true. In
        // that case parent must be non-null.
        View root = inflater.inflate(R.layout.include_unable_to_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeUnableToLoadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with a ClassCastException, not the missing-view NullPointerException.
            ConstraintLayout errorContainer = (ConstraintLayout) rootView;

            // Lookup order decides which ID is reported when several are missing. With both
            // retry_icon and try_again_text absent, only retry_icon is named.
            id = R.id.retry_button;
            ConstraintLayout retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.retry_icon;
            ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
            if (retryIcon == null) {
                break missingId;
            }

            id = R.id.try_again_text;
            TextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainText == null) {
                break missingId;
            }

            id = R.id.unable_to_load_text;
            TextView unableToLoadText = ViewBindings.findChildViewById(rootView, id);
            if (unableToLoadText == null) {
                break missingId;
            }

            return new IncludeUnableToLoadBinding((ConstraintLayout) rootView, errorContainer, retryButton, retryIcon,
                    tryAgainText, unableToLoadText);
        }
        // Reached only by a break. id then names the failed lookup and is converted to its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
