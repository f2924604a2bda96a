/*
 * Binds the image hero item: a FrameLayout root with one ImageView. The inflate methods inflate
 * the layout and delegate to bind, which finds the image by ID and fails with a
 * NullPointerException naming the ID when it is absent. Otherwise bind casts the root and builds
 * the binding.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#item_marketing_image_hero_module}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemMarketingImageHeroModuleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageContent;

    private ItemMarketingImageHeroModuleBinding(@NonNull FrameLayout rootView,
                                                @NonNull ImageView imageContent) {
        this.rootView = rootView;
        this.imageContent = imageContent;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketingImageHeroModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketingImageHeroModuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflated detached using parent only for layout params. It is attached only if asked, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.item_marketing_image_hero_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketingImageHeroModuleBinding bind(@NonNull View rootView) {
        // This ID name is also used by the perk and video hero layouts, each with its own expected
        // view type.
        int id = R.id.image_content;
        ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
        if (imageContent == null) {
            // Turns the numeric ID into its resource name so the failure message points at the
            // layout entry.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Root must be a FrameLayout here, unlike most bindings in this package; any other type
        // throws ClassCastException.
        return new ItemMarketingImageHeroModuleBinding((FrameLayout) rootView, imageContent);
    }
}
