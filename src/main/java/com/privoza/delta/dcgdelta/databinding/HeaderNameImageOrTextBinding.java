/*
 * Wraps the header_name_image_or_text layout so callers reach its ConstraintLayout root, one
 * ImageView and one TextView through typed fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, which resolves each child by resource ID and either builds the holder or
 * throws a NullPointerException naming the first ID it could not find. The holder is immutable
 * once built and only keeps the view references resolved at bind time.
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

public final class HeaderNameImageOrTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerNameImage;

  @NonNull
  public final TextView headerNameText;

  private HeaderNameImageOrTextBinding(@NonNull ConstraintLayout rootView,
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
  public static HeaderNameImageOrTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNameImageOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the addView below because inflating with attach set to true would return the parent rather
    // than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.header_name_image_or_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNameImageOrTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out of this block lets the code after it
    // report exactly which child was missing. For example, if header_name_text is absent, id
    // equals R.id.header_name_text at the throw.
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

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new HeaderNameImageOrTextBinding((ConstraintLayout) rootView, headerNameImage,
          headerNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
