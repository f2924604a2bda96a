/*
 * Binds the detail_header_name_image_or_text layout, a ConstraintLayout holding a name image and a
 * name text, to typed fields. It can be inflated on its own.
 * ContentDetailHeaderShowcaseUpcomingBinding.bind also uses it as the nested binding for the
 * included child it finds by id. In both cases bind needs a ConstraintLayout that contains both
 * ids, and a missing one throws a NullPointerException naming it.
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

public final class DetailHeaderNameImageOrTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerDetailNameImage;

  @NonNull
  public final TextView headerNameText;

  private DetailHeaderNameImageOrTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerDetailNameImage, @NonNull TextView headerNameText) {
    this.rootView = rootView;
    this.headerDetailNameImage = headerDetailNameImage;
    this.headerNameText = headerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderNameImageOrTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderNameImageOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_header_name_image_or_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderNameImageOrTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // header_detail_name_image is checked first, so when both children are missing the message
    // names only that id.
    missingId: {
      id = R.id.header_detail_name_image;
      ImageView headerDetailNameImage = ViewBindings.findChildViewById(rootView, id);
      if (headerDetailNameImage == null) {
        break missingId;
      }

      id = R.id.header_name_text;
      TextView headerNameText = ViewBindings.findChildViewById(rootView, id);
      if (headerNameText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. When called from the showcase
      // header binding, that is the view found by id detail_header_name_image_or_text, so its type
      // must match.
      return new DetailHeaderNameImageOrTextBinding((ConstraintLayout) rootView,
          headerDetailNameImage, headerNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
