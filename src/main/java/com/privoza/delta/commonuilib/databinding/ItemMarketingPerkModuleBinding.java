/*
 * Binds the perk item, a ConstraintLayout root holding one TopCropImageView. inflate creates the
 * view tree and passes it to bind. bind finds the image by ID, throws a named NullPointerException
 * if it is missing, and otherwise casts the root and stores both references.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.view.TopCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#item_marketing_perk_module}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemMarketingPerkModuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopCropImageView imageContent;

    private ItemMarketingPerkModuleBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TopCropImageView imageContent) {
        this.rootView = rootView;
        this.imageContent = imageContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketingPerkModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketingPerkModuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching; the root joins parent only if attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.item_marketing_perk_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketingPerkModuleBinding bind(@NonNull View rootView) {
        // Shares the image_content ID name with the hero layouts, but here the view is expected to
        // be a TopCropImageView.
        int id = R.id.image_content;
        // The generic lookup result is cast to the declared type on assignment. A view with this
        // ID of another type throws ClassCastException rather than the missing-view error.
        TopCropImageView imageContent = ViewBindings.findChildViewById(rootView, id);
        if (imageContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Runs only after the image is found; a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new ItemMarketingPerkModuleBinding((ConstraintLayout) rootView, imageContent);
    }
}
