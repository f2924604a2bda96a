/*
 * Binds the views of a live-now item in the item_mvpd_live_now layout: thumbnail, network logo,
 * title, headline and metadata texts, a sign-in button, a progress bar, a touch target, and
 * included content badge and lock icon layouts with their own bindings. inflate builds the tree
 * and passes the root to bind, which fills every field or throws naming the first missing required
 * id. Two fields, centerGuideline and lockedHorzBarrier, are optional: bind accepts their absence
 * and leaves them null, so callers must check them before use.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemMvpdLiveNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no view with the center_guideline id; bind does not treat that as
   * an error.
   */
  @Nullable
  public final Guideline centerGuideline;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final Button entitlementSignIn;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final IncludeLockedIconBinding lockIcon;

  /**
   * Null when no locked_horz_barrier view is found under the root, unlike the required views
   * beside it.
   */
  @Nullable
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final TextView metadataText;

  @NonNull
  public final TextView panelHeadline;

  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private ItemMvpdLiveNowBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline centerGuideline,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull Button entitlementSignIn, @NonNull ImageView itemNetworkLogo,
      @NonNull ImageView itemThumbnail, @NonNull IncludeLockedIconBinding lockIcon,
      @Nullable Barrier lockedHorzBarrier, @NonNull TextView metadataText,
      @NonNull TextView panelHeadline, @NonNull View thumbnailTouchTarget,
      @NonNull TextView titleText, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.contentBadge = contentBadge;
    this.entitlementSignIn = entitlementSignIn;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.lockIcon = lockIcon;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.metadataText = metadataText;
    this.panelHeadline = panelHeadline;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.titleText = titleText;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvpdLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvpdLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the call returns the item root, and addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mvpd_live_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvpdLiveNowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // Optional lookup: id is updated but no break follows, so a missing guideline just leaves
      // the local null, and the next required lookup overwrites id, keeping the exception message
      // to required views only.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      id = R.id.entitlement_sign_in;
      Button entitlementSignIn = ViewBindings.findChildViewById(rootView, id);
      if (entitlementSignIn == null) {
        break missingId;
      }

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      // The lock icon is an included layout; its root is found by id, then
      // IncludeLockedIconBinding.bind wraps it so callers reach its inner views through lockIcon.
      View lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      IncludeLockedIconBinding binding_lockIcon = IncludeLockedIconBinding.bind(lockIcon);

      id = R.id.locked_horz_barrier;
      // Optional like centerGuideline: no null check, so a missing barrier yields a null field
      // instead of an exception.
      Barrier lockedHorzBarrier = ViewBindings.findChildViewById(rootView, id);

      // Required lookups continue in this order; if metadata_text and title_text were both absent,
      // the break happens at metadata_text, the earlier one, and only it is named.
      id = R.id.metadata_text;
      TextView metadataText = ViewBindings.findChildViewById(rootView, id);
      if (metadataText == null) {
        break missingId;
      }

      id = R.id.panel_headline;
      TextView panelHeadline = ViewBindings.findChildViewById(rootView, id);
      if (panelHeadline == null) {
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

      id = R.id.video_progress_bookmark;
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the two optional values go into the
      // constructor whether or not they were found.
      return new ItemMvpdLiveNowBinding((ConstraintLayout) rootView, centerGuideline,
          binding_contentBadge, entitlementSignIn, itemNetworkLogo, itemThumbnail,
          binding_lockIcon, lockedHorzBarrier, metadataText, panelHeadline, thumbnailTouchTarget,
          titleText, videoProgressBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
