/*
 * Binds the views of the item_favoriteable_unknown layout, whose root is a ConstraintLayout, to
 * typed fields so callers reach them without repeated lookups. Both inflate overloads inflate that
 * layout and hand its root to bind. bind looks up six required children in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Every field is set
 * once in the private constructor, so an instance holds non-null views from a single inflated
 * tree.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFavoriteableUnknownBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  @NonNull
  public final Guideline favBottomGuideline;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final Guideline favTopGuideline;

  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemFavoriteableUnknownBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dimmerView, @NonNull ImageView favBadge, @NonNull Guideline favBottomGuideline,
      @NonNull ImageView favShowImage, @NonNull Guideline favTopGuideline,
      @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.dimmerView = dimmerView;
    this.favBadge = favBadge;
    this.favBottomGuideline = favBottomGuideline;
    this.favShowImage = favShowImage;
    this.favTopGuideline = favTopGuideline;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteableUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteableUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent supplies only layout params. Attaching
    // happens through the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_favoriteable_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteableUnknownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if dimmer_view is found but fav_badge is not, the later four lookups never run and
    // the message names fav_badge.
    missingId: {
      id = R.id.dimmer_view;
      View dimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dimmerView == null) {
        break missingId;
      }

      id = R.id.fav_badge;
      ImageView favBadge = ViewBindings.findChildViewById(rootView, id);
      if (favBadge == null) {
        break missingId;
      }

      id = R.id.fav_bottom_guideline;
      Guideline favBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (favBottomGuideline == null) {
        break missingId;
      }

      id = R.id.fav_show_image;
      ImageView favShowImage = ViewBindings.findChildViewById(rootView, id);
      if (favShowImage == null) {
        break missingId;
      }

      id = R.id.fav_top_guideline;
      Guideline favTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (favTopGuideline == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new ItemFavoriteableUnknownBinding((ConstraintLayout) rootView, dimmerView, favBadge,
          favBottomGuideline, favShowImage, favTopGuideline, imageContainer);
    }
    // getResourceName gives the full package:id/name string that goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
