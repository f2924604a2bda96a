/*
 * Holds typed references to the views of one movie collection item: thumbnail, title, network
 * logo, watch icon, a barrier, a touch target view and an included content badge that has its own
 * binding. inflate builds the item_movie_collection tree and passes its root to bind, which finds
 * each child by id in a fixed order and stops at the first one missing, naming its id in a
 * NullPointerException. All references are set once by the private constructor, so a binding
 * either holds every view or is never created.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMovieCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView watchIcon;

  private ItemMovieCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull View thumbnailTouchTarget,
      @NonNull TextView titleText, @NonNull ImageView watchIcon) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.titleText = titleText;
    this.watchIcon = watchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params suited to that parent while still
    // returning the root itself; addView then attaches it only on request, and a null parent with
    // attachToParent true would fail at that call.
    View root = inflater.inflate(R.layout.item_movie_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieCollectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.contentBadge;
      // The badge is an included layout: its root is found here by the include's id and then
      // wrapped by IncludeContentBadgeWithShadowBinding.bind, so callers reach its inner views
      // through contentBadge instead of their own lookups.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // The remaining lookups run in this order; if item_network_logo and watchIcon were both
      // absent, the break happens at item_network_logo and only that name reaches the message.
      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ShapeableImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.locked_horz_barrier;
      Barrier lockedHorzBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lockedHorzBarrier == null) {
        break missingId;
      }

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.watchIcon;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException rather than the missing-view exception.
      return new ItemMovieCollectionBinding((ConstraintLayout) rootView, binding_contentBadge,
          itemNetworkLogo, itemThumbnail, lockedHorzBarrier, thumbnailTouchTarget, titleText,
          watchIcon);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
