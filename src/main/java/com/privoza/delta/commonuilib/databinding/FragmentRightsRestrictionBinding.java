/*
 * Holds typed references to the views of the rights-restriction layout, so callers reach the
 * cancel button and the two text views without repeated lookups. Both inflate methods end in bind,
 * and a caller holding an already inflated root can call bind directly. bind looks up each
 * required child by ID in a fixed order. It throws a NullPointerException naming the first ID it
 * cannot find, and otherwise sets every final field once in the constructor.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding to access {@link R.layout#fragment_rights_restriction}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class FragmentRightsRestrictionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    // Not found by ID: bind fills it with the root view itself, so it is the same object that
    // getRoot returns.
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView textRightsDesc;

    @NonNull
    public final TextView textRightsTitle;

    private FragmentRightsRestrictionBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
                                             @NonNull ConstraintLayout constraintLayout, @NonNull TextView textRightsDesc,
                                             @NonNull TextView textRightsTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.constraintLayout = constraintLayout;
        this.textRightsDesc = textRightsDesc;
        this.textRightsTitle = textRightsTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRightsRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRightsRestrictionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // but return the inflated root; any attaching happens separately below. When
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_rights_restriction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRightsRestrictionBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so a break leaves it naming the missing view. For
        // example, if the button exists but the description does not, id ends as
        // R.id.text_rights_desc.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.text_rights_desc;
            TextView textRightsDesc = ViewBindings.findChildViewById(rootView, id);
            if (textRightsDesc == null) {
                break missingId;
            }

            id = R.id.text_rights_title;
            TextView textRightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRightsTitle == null) {
                break missingId;
            }

            return new FragmentRightsRestrictionBinding((ConstraintLayout) rootView, buttonCancel, constraintLayout,
                    textRightsDesc, textRightsTitle);
        }
        // getResourceName turns the numeric ID into its full resource name, ending in id/ and the
        // entry name, so the message points at the view in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
