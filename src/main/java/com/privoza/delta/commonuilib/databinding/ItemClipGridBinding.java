/*
 * Gives a clip grid item typed access to its thumbnail image, duration text and title text.
 * inflate produces the root view and passes it to bind. bind looks the three children up by ID in
 * that order and casts the root to ConstraintLayout only after all three are found. If a lookup
 * returns null, binding ends with a NullPointerException whose message holds that view's resource
 * name.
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
 * Binding to access {@link R.layout#item_clip_grid}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ItemClipGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textTitle;

    private ItemClipGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageThumbnail,
                                @NonNull TextView textDuration, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageThumbnail = imageThumbnail;
        this.textDuration = textDuration;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClipGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToParent false, the inflated item is returned unattached so a container can
        // add it later. If true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_clip_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClipGridBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the child that was missing.
        // For example, R.id.text_duration if the thumbnail was found but the duration was not.
        missingId: {
            id = R.id.image_thumbnail;
            ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = R.id.text_duration;
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root cast comes last here, so a root that is not a ConstraintLayout is only
            // detected once all three children exist. It then surfaces as ClassCastException.
            return new ItemClipGridBinding((ConstraintLayout) rootView, imageThumbnail, textDuration, textTitle);
        }
        // Builds the message from the resource name of the missing ID, e.g. one ending in
        // id/text_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
