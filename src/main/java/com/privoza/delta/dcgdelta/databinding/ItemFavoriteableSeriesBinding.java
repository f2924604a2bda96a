/*
 * Binds the item_favoriteable_series layout to typed fields for eleven required child views: five
 * guidelines, three ImageViews, a TextView, a plain View and a nested ConstraintLayout. Either
 * inflate overload builds the layout, optionally attaches it to a parent, and passes the root to
 * bind. bind looks up each id below the root in field order and stops at the first one missing,
 * turning its id into a resource name for the thrown error. Only when every lookup succeeds does
 * it cast the root and call the private constructor, which stores each reference once in a final
 * field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFavoriteableSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The badge guidelines are looked up first in bind, so a layout lacking them fails before any
   * other view is checked.
   */
  @NonNull
  public final Guideline badgeBottomGuildeline;

  @NonNull
  public final Guideline badgeRightGuildeline;

  @NonNull
  public final Guideline badgeTopGuideline;

  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  @NonNull
  public final Guideline favBottomGuideline;

  /**
   * A second ImageView besides favBadge; both are required, so a layout with only one badge cannot
   * be bound.
   */
  @NonNull
  public final ImageView favNetworkBadge;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final TextView favShowTitle;

  @NonNull
  public final Guideline favTopGuideline;

  /**
   * A ConstraintLayout below the root, distinct from rootView and the last view bind looks up.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemFavoriteableSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline badgeBottomGuildeline, @NonNull Guideline badgeRightGuildeline,
      @NonNull Guideline badgeTopGuideline, @NonNull View dimmerView, @NonNull ImageView favBadge,
      @NonNull Guideline favBottomGuideline, @NonNull ImageView favNetworkBadge,
      @NonNull ImageView favShowImage, @NonNull TextView favShowTitle,
      @NonNull Guideline favTopGuideline, @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.badgeBottomGuildeline = badgeBottomGuildeline;
    this.badgeRightGuildeline = badgeRightGuildeline;
    this.badgeTopGuideline = badgeTopGuideline;
    this.dimmerView = dimmerView;
    this.favBadge = favBadge;
    this.favBottomGuideline = favBottomGuideline;
    this.favNetworkBadge = favNetworkBadge;
    this.favShowImage = favShowImage;
    this.favShowTitle = favShowTitle;
    this.favTopGuideline = favTopGuideline;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteableSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteableSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params; the addView below does the attaching and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_favoriteable_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteableSeriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first null, so only the earliest missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.badge_bottom_guildeline;
      // findChildViewById searches below the root and returns null for no match; its generic
      // result takes the variable's type, so a view of the wrong class under this id throws
      // ClassCastException.
      Guideline badgeBottomGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomGuildeline == null) {
        break missingId;
      }

      id = R.id.badge_right_guildeline;
      Guideline badgeRightGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (badgeRightGuildeline == null) {
        break missingId;
      }

      id = R.id.badge_top_guideline;
      Guideline badgeTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopGuideline == null) {
        break missingId;
      }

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

      id = R.id.fav_network_badge;
      ImageView favNetworkBadge = ViewBindings.findChildViewById(rootView, id);
      if (favNetworkBadge == null) {
        break missingId;
      }

      id = R.id.fav_show_image;
      ImageView favShowImage = ViewBindings.findChildViewById(rootView, id);
      if (favShowImage == null) {
        break missingId;
      }

      id = R.id.fav_show_title;
      TextView favShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (favShowTitle == null) {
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

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException if
      // the inflated ViewGroup root is not a ConstraintLayout.
      return new ItemFavoriteableSeriesBinding((ConstraintLayout) rootView, badgeBottomGuildeline,
          badgeRightGuildeline, badgeTopGuideline, dimmerView, favBadge, favBottomGuideline,
          favNetworkBadge, favShowImage, favShowTitle, favTopGuideline, imageContainer);
    }
    // Example: if badge_right_guildeline is absent, the first lookup succeeds, the second breaks
    // out with id still holding R.id.badge_right_guildeline, and the message names that entry in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
