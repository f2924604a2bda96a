/*
 * Gives typed access to the thumbnail image, title text and included badge of the item_simple_grid
 * layout. Both inflate overloads create the layout and pass its root to bind. bind requires all
 * three children and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemSimpleGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textTitle;

  /**
   * Binding over the included video_text_badge layout, created by
   * IncludeContentBadgeNoShadowBinding.bind inside this class's bind.
   */
  @NonNull
  public final IncludeContentBadgeNoShadowBinding videoTextBadge;

  private ItemSimpleGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull TextView textTitle,
      @NonNull IncludeContentBadgeNoShadowBinding videoTextBadge) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.textTitle = textTitle;
    this.videoTextBadge = videoTextBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still names the failed lookup. For example, a missing text_title leaves id
    // at R.id.text_title for the message below.
    missingId: {
      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.video_text_badge;
      View videoTextBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoTextBadge == null) {
        break missingId;
      }
      IncludeContentBadgeNoShadowBinding binding_videoTextBadge = IncludeContentBadgeNoShadowBinding.bind(videoTextBadge);

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even when every child was found.
      return new ItemSimpleGridBinding((ConstraintLayout) rootView, imageThumbnail, textTitle,
          binding_videoTextBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
