/*
 * Binds the video hero item: a FrameLayout root holding an ImageView and a CroppingTextureView.
 * The inflate methods inflate the layout and hand the root to bind. bind looks up the image first
 * and the texture view second, stopping at the first missing one with a NullPointerException that
 * names it. When both are present, bind casts the root and builds the binding, and the references
 * never change afterwards.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.view.CroppingTextureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#item_marketing_video_hero_module}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemMarketingVideoHeroModuleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageContent;

    // Typed as CroppingTextureView, so the view with ID texture_content must be that type or the
    // assignment in bind throws ClassCastException.
    @NonNull
    public final CroppingTextureView textureContent;

    private ItemMarketingVideoHeroModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageContent,
                                                @NonNull CroppingTextureView textureContent) {
        this.rootView = rootView;
        this.imageContent = imageContent;
        this.textureContent = textureContent;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketingVideoHeroModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarketingVideoHeroModuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // The root is inflated unattached and added to parent only on request. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_marketing_video_hero_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketingVideoHeroModuleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; a break leaves it naming the missing view. If both
        // children are absent, only image_content is reported because it is tried first.
        missingId: {
            id = R.id.image_content;
            ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
            if (imageContent == null) {
                break missingId;
            }

            id = R.id.texture_content;
            CroppingTextureView textureContent = ViewBindings.findChildViewById(rootView, id);
            if (textureContent == null) {
                break missingId;
            }

            // Casting the root happens only after both lookups succeed; a root other than a
            // FrameLayout throws ClassCastException.
            return new ItemMarketingVideoHeroModuleBinding((FrameLayout) rootView, imageContent, textureContent);
        }
        // Reached only through a break, so id is the ID whose lookup returned null; its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
