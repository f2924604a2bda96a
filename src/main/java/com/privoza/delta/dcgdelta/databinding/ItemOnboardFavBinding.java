/*
 * Binds the onboarding favourite item: a show image and title, two badge images, a dimmer view, an
 * inner image container and five Guidelines inside a ConstraintLayout root. The inflate overloads
 * build the view tree and pass it to bind, which resolves all eleven children by id in
 * alphabetical field order before the private constructor stores them. Callers then read the final
 * fields to update the views; the binding itself changes nothing on them.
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

public final class ItemOnboardFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views too, so each one must be present in the layout for bind to succeed, even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline badgeBottomGuildeline;

  @NonNull
  public final Guideline badgeRightGuildeline;

  @NonNull
  public final Guideline badgeTopGuideline;

  /**
   * Typed only as View, so any view class with id dimmer_view satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  @NonNull
  public final Guideline favBottomGuideline;

  @NonNull
  public final ImageView favNetworkBadge;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final TextView favShowTitle;

  @NonNull
  public final Guideline favTopGuideline;

  /**
   * A nested ConstraintLayout found as a descendant, distinct from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemOnboardFavBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOnboardFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; either way the inflated
    // root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.item_onboard_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardFavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the exception names: with badge_top_guideline and fav_badge
      // both absent, bind stops at badge_top_guideline and never checks the rest.
      id = R.id.badge_bottom_guildeline;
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
      // Lookups search all descendants of the root, so views nested inside image_container are
      // found the same way as direct children of the root.
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here
      // after all eleven lookups succeed.
      return new ItemOnboardFavBinding((ConstraintLayout) rootView, badgeBottomGuildeline,
          badgeRightGuildeline, badgeTopGuideline, dimmerView, favBadge, favBottomGuideline,
          favNetworkBadge, favShowImage, favShowTitle, favTopGuideline, imageContainer);
    }
    // The message carries the resource name of the first absent id, not its int value, which makes
    // a mismatch between layout and binding easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
