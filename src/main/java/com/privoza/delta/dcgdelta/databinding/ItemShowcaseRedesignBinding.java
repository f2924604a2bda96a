/*
 * Holds typed references to the views of the item_showcase_redesign layout so callers can reach
 * them without repeated id lookups. Both inflate overloads build the layout from
 * R.layout.item_showcase_redesign and hand the new root to bind. bind finds each required child by
 * id, wraps the four included sub-layouts in their own binding classes, and passes everything to
 * the private constructor. Instances come only from bind, so every field is set once and is
 * non-null. A missing view instead ends bind with a NullPointerException naming that view's
 * resource id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.ShaderView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemShowcaseRedesignBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as showcaseConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView autoPlayer;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView burntInHeroImage;

  /**
   * Nested binding over the included countdown_timer layout, built during this class's bind, so
   * the views inside that include are reached through this object.
   */
  @NonNull
  public final ViewShowcaseClockRedesignBinding countdownTimer;

  @NonNull
  public final HeaderNameImageOrTextRedesignBinding headerNameImageOrText;

  @NonNull
  public final AutoPlayMuteView mute;

  @NonNull
  public final Space pipIndicatorSpace;

  /**
   * Not a child lookup: bind casts the root itself to this type, so this field always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout showcaseConstraintLayout;

  @NonNull
  public final ImageView showcaseCtaIcon;

  @NonNull
  public final TextView showcaseHeadline;

  @NonNull
  public final ImageView showcaseHeroImage;

  @NonNull
  public final TextView showcaseKicker;

  @NonNull
  public final TextView showcaseSubscript;

  @NonNull
  public final TextView showcaseTuneInKicker;

  @NonNull
  public final ShaderView showcaseVignette;

  @NonNull
  public final ViewShowcaseLiveBadgeBookmarkBinding videoLiveBadgeBookmark;

  @NonNull
  public final ViewShowcaseWatchingProgressBinding videoVODBookmark;

  /**
   * Only bind calls this, after every argument has been found non-null, so the constructor stores
   * the references without further checks.
   */
  private ItemShowcaseRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView autoPlayer, @NonNull Barrier barrier1, @NonNull Barrier barrier2,
      @NonNull ImageView burntInHeroImage, @NonNull ViewShowcaseClockRedesignBinding countdownTimer,
      @NonNull HeaderNameImageOrTextRedesignBinding headerNameImageOrText,
      @NonNull AutoPlayMuteView mute, @NonNull Space pipIndicatorSpace,
      @NonNull ConstraintLayout showcaseConstraintLayout, @NonNull ImageView showcaseCtaIcon,
      @NonNull TextView showcaseHeadline, @NonNull ImageView showcaseHeroImage,
      @NonNull TextView showcaseKicker, @NonNull TextView showcaseSubscript,
      @NonNull TextView showcaseTuneInKicker, @NonNull ShaderView showcaseVignette,
      @NonNull ViewShowcaseLiveBadgeBookmarkBinding videoLiveBadgeBookmark,
      @NonNull ViewShowcaseWatchingProgressBinding videoVODBookmark) {
    this.rootView = rootView;
    this.autoPlayer = autoPlayer;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.burntInHeroImage = burntInHeroImage;
    this.countdownTimer = countdownTimer;
    this.headerNameImageOrText = headerNameImageOrText;
    this.mute = mute;
    this.pipIndicatorSpace = pipIndicatorSpace;
    this.showcaseConstraintLayout = showcaseConstraintLayout;
    this.showcaseCtaIcon = showcaseCtaIcon;
    this.showcaseHeadline = showcaseHeadline;
    this.showcaseHeroImage = showcaseHeroImage;
    this.showcaseKicker = showcaseKicker;
    this.showcaseSubscript = showcaseSubscript;
    this.showcaseTuneInKicker = showcaseTuneInKicker;
    this.showcaseVignette = showcaseVignette;
    this.videoLiveBadgeBookmark = videoLiveBadgeBookmark;
    this.videoVODBookmark = videoVODBookmark;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes do not become
   * LayoutParams until some parent adds it.
   */
  @NonNull
  public static ItemShowcaseRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build the root's
    // LayoutParams. The addView below does the attaching, which means a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_showcase_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so a layout lacking a required id fails at inflate
    // time.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only when all are found.
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ItemShowcaseRedesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return. id is assigned before each
    // lookup, so after a break it still holds the id that was not found. For example, a layout
    // without barrier2 reaches the throw with id equal to R.id.barrier2.
    missingId: {
      id = R.id.autoPlayer;
      PlayerView autoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayer == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.burntInHeroImage;
      ImageView burntInHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (burntInHeroImage == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views, then handed to the nested binding's bind
      // as its root.
      id = R.id.countdown_timer;
      View countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }
      ViewShowcaseClockRedesignBinding binding_countdownTimer = ViewShowcaseClockRedesignBinding.bind(countdownTimer);

      id = R.id.header_name_image_or_text;
      View headerNameImageOrText = ViewBindings.findChildViewById(rootView, id);
      if (headerNameImageOrText == null) {
        break missingId;
      }
      HeaderNameImageOrTextRedesignBinding binding_headerNameImageOrText = HeaderNameImageOrTextRedesignBinding.bind(headerNameImageOrText);

      id = R.id.mute;
      AutoPlayMuteView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.pip_indicator_space;
      Space pipIndicatorSpace = ViewBindings.findChildViewById(rootView, id);
      if (pipIndicatorSpace == null) {
        break missingId;
      }

      // No lookup here; the root itself serves as showcaseConstraintLayout.
      ConstraintLayout showcaseConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.showcase_cta_icon;
      ImageView showcaseCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (showcaseCtaIcon == null) {
        break missingId;
      }

      id = R.id.showcaseHeadline;
      TextView showcaseHeadline = ViewBindings.findChildViewById(rootView, id);
      if (showcaseHeadline == null) {
        break missingId;
      }

      id = R.id.showcaseHeroImage;
      ImageView showcaseHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (showcaseHeroImage == null) {
        break missingId;
      }

      id = R.id.showcaseKicker;
      TextView showcaseKicker = ViewBindings.findChildViewById(rootView, id);
      if (showcaseKicker == null) {
        break missingId;
      }

      id = R.id.showcaseSubscript;
      TextView showcaseSubscript = ViewBindings.findChildViewById(rootView, id);
      if (showcaseSubscript == null) {
        break missingId;
      }

      id = R.id.showcase_tune_in_kicker;
      TextView showcaseTuneInKicker = ViewBindings.findChildViewById(rootView, id);
      if (showcaseTuneInKicker == null) {
        break missingId;
      }

      id = R.id.showcaseVignette;
      ShaderView showcaseVignette = ViewBindings.findChildViewById(rootView, id);
      if (showcaseVignette == null) {
        break missingId;
      }

      id = R.id.videoLiveBadgeBookmark;
      View videoLiveBadgeBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveBadgeBookmark == null) {
        break missingId;
      }
      ViewShowcaseLiveBadgeBookmarkBinding binding_videoLiveBadgeBookmark = ViewShowcaseLiveBadgeBookmarkBinding.bind(videoLiveBadgeBookmark);

      id = R.id.videoVODBookmark;
      View videoVODBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoVODBookmark == null) {
        break missingId;
      }
      ViewShowcaseWatchingProgressBinding binding_videoVODBookmark = ViewShowcaseWatchingProgressBinding.bind(videoVODBookmark);

      // The first argument and showcaseConstraintLayout both come from the same rootView, cast
      // twice.
      return new ItemShowcaseRedesignBinding((ConstraintLayout) rootView, autoPlayer, barrier1,
          barrier2, burntInHeroImage, binding_countdownTimer, binding_headerNameImageOrText, mute,
          pipIndicatorSpace, showcaseConstraintLayout, showcaseCtaIcon, showcaseHeadline,
          showcaseHeroImage, showcaseKicker, showcaseSubscript, showcaseTuneInKicker,
          showcaseVignette, binding_videoLiveBadgeBookmark, binding_videoVODBookmark);
    }
    // Turns the numeric id into its resource name for the message. Only the first missing view in
    // lookup order is reported, because lookup stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
