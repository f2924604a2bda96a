/*
 * Binds a layout whose root is itself a ComposeView, so no child lookups are made. bind only
 * checks and casts the root, and both fields end up pointing at that same view.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding to access {@link R.layout#inflate_error_aware_layout}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class InflateErrorAwareLayoutBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    // The same object as rootView. It is exposed under this name for callers that set Compose
    // content on it.
    @NonNull
    public final ComposeView errorAwareContainer;

    private InflateErrorAwareLayoutBinding(@NonNull ComposeView rootView, @NonNull ComposeView errorAwareContainer) {
        this.rootView = rootView;
        this.errorAwareContainer = errorAwareContainer;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateErrorAwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateErrorAwareLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated unattached; addView on parent follows only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.inflate_error_aware_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateErrorAwareLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below and yield a binding holding
        // nulls. Here it fails at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ComposeView.
        ComposeView errorAwareContainer = (ComposeView) rootView;

        return new InflateErrorAwareLayoutBinding((ComposeView) rootView, errorAwareContainer);
    }
}
