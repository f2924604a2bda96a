/*
 * Binds the header_name_image_or_text_redesign layout, exposing its ConstraintLayout root, an
 * ImageView and a TextView as final fields. The shorter inflate delegates to the longer one, which
 * inflates the layout, optionally attaches it, and passes the root to bind. bind checks the two
 * child IDs in order and throws naming the missing one. Because no fields change after
 * construction, one instance can be kept for the life of the inflated view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class HeaderNameImageOrTextRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerNameImage;

  @NonNull
  public final TextView headerNameText;

  private HeaderNameImageOrTextRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerNameImage, @NonNull TextView headerNameText) {
    this.rootView = rootView;
    this.headerNameImage = headerNameImage;
    this.headerNameText = headerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNameImageOrTextRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNameImageOrTextRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root; with attach set
    // to true the inflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.header_name_image_or_text_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNameImageOrTextRedesignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the ID that failed. The image is checked first, so if both children are missing the message
    // names header_name_image.
    missingId: {
      id = R.id.header_name_image;
      ImageView headerNameImage = ViewBindings.findChildViewById(rootView, id);
      if (headerNameImage == null) {
        break missingId;
      }

      id = R.id.header_name_text;
      TextView headerNameText = ViewBindings.findChildViewById(rootView, id);
      if (headerNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new HeaderNameImageOrTextRedesignBinding((ConstraintLayout) rootView,
          headerNameImage, headerNameText);
    }
    // The numeric ID is turned back into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
