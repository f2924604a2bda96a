/*
 * Inflates the item_showcase layout and gathers references to its views into one immutable holder,
 * so callers reach each view through a field instead of repeated lookups. Both inflate overloads
 * end in bind, which searches the root's descendants by ID. A missing required view stops the
 * search and raises an exception naming that ID. Optional views, and the nested binding built on
 * one of them, may be null. The root is a ConstraintLayout and is exposed both by getRoot and by
 * the showcaseConstraintLayout field.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.ShaderView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so the
 * set of views is fixed at bind time; a fresh inflation needs a fresh binding.
 */
public final class ItemShowcaseBinding implements ViewBinding {
  /**
   * Same object as showcaseConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView autoPlayer;

  @NonNull
  public final ImageView burntInHeroImage;

  /**
   * Holds the nested binding that bind creates from the view with ID contentBadge, not that view
   * itself; the same holds for countdownTimer and showcaseCtaPrimary.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ViewShowcaseClockBinding countdownTimer;

  /**
   * Null whenever the inflated layout has no cta_space view, so callers must check it before use;
   * the same applies to every other Nullable field.
   */
  @Nullable
  public final Space ctaSpace;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline guidelineHeroImage;

  @Nullable
  public final ImageView headerNameImage;

  /**
   * Null when the header_name_image_or_text view is absent, because bind builds this nested
   * binding only when that view is found.
   */
  @Nullable
  public final HeaderNameImageOrTextBinding headerNameImageOrText;

  @NonNull
  public final AutoPlayMuteView mute;

  @NonNull
  public final Space pipIndicatorSpace;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout showcaseConstraintLayout;

  @NonNull
  public final ViewShowcaseCtaBinding showcaseCtaPrimary;

  @Nullable
  public final TextView showcaseCtaSecondary;

  @NonNull
  public final TextView showcaseHeadline;

  @NonNull
  public final ImageView showcaseHeroImage;

  @NonNull
  public final TextView showcaseKicker;

  @Nullable
  public final TextView showcaseMetadata;

  @NonNull
  public final TextView showcaseSubscript;

  @NonNull
  public final TextView showcaseTuneInKicker;

  @NonNull
  public final ShaderView showcaseVignette;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  /**
   * Stores the references without any checks; the NonNull contract on the required fields rests on
   * bind, its only caller.
   */
  private ItemShowcaseBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView autoPlayer,
      @NonNull ImageView burntInHeroImage, @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ViewShowcaseClockBinding countdownTimer, @Nullable Space ctaSpace,
      @Nullable Guideline guideline, @Nullable Guideline guidelineHeroImage,
      @Nullable ImageView headerNameImage,
      @Nullable HeaderNameImageOrTextBinding headerNameImageOrText,
      @NonNull AutoPlayMuteView mute, @NonNull Space pipIndicatorSpace,
      @NonNull ConstraintLayout showcaseConstraintLayout,
      @NonNull ViewShowcaseCtaBinding showcaseCtaPrimary, @Nullable TextView showcaseCtaSecondary,
      @NonNull TextView showcaseHeadline, @NonNull ImageView showcaseHeroImage,
      @NonNull TextView showcaseKicker, @Nullable TextView showcaseMetadata,
      @NonNull TextView showcaseSubscript, @NonNull TextView showcaseTuneInKicker,
      @NonNull ShaderView showcaseVignette, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.autoPlayer = autoPlayer;
    this.burntInHeroImage = burntInHeroImage;
    this.contentBadge = contentBadge;
    this.countdownTimer = countdownTimer;
    this.ctaSpace = ctaSpace;
    this.guideline = guideline;
    this.guidelineHeroImage = guidelineHeroImage;
    this.headerNameImage = headerNameImage;
    this.headerNameImageOrText = headerNameImageOrText;
    this.mute = mute;
    this.pipIndicatorSpace = pipIndicatorSpace;
    this.showcaseConstraintLayout = showcaseConstraintLayout;
    this.showcaseCtaPrimary = showcaseCtaPrimary;
    this.showcaseCtaSecondary = showcaseCtaSecondary;
    this.showcaseHeadline = showcaseHeadline;
    this.showcaseHeroImage = showcaseHeroImage;
    this.showcaseKicker = showcaseKicker;
    this.showcaseMetadata = showcaseMetadata;
    this.showcaseSubscript = showcaseSubscript;
    this.showcaseTuneInKicker = showcaseTuneInKicker;
    this.showcaseVignette = showcaseVignette;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters here, and
    // the explicit addView below does the attaching. A true attachToParent with a null parent
    // fails at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.item_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing required view throws while the new view is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces nested ifs. Each required lookup first stores its ID in id, so a
    // break leaves id naming the first missing view in lookup order. For example, if both
    // autoPlayer and mute are absent, the error names autoPlayer.
    missingId: {
      id = R.id.autoPlayer;
      PlayerView autoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayer == null) {
        break missingId;
      }

      id = R.id.burntInHeroImage;
      ImageView burntInHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (burntInHeroImage == null) {
        break missingId;
      }

      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested binding is created as soon as its host view is found, so its own bind runs
      // before the later required views are checked.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      id = R.id.countdown_timer;
      View countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }
      ViewShowcaseClockBinding binding_countdownTimer = ViewShowcaseClockBinding.bind(countdownTimer);

      // Optional views: absent in some layout variants.
      Space ctaSpace = ViewBindings.findChildViewById(rootView, R.id.cta_space);

      // Optional lookups pass the ID directly and leave id untouched, since a null result here is
      // stored in the field rather than reported.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      Guideline guidelineHeroImage = ViewBindings.findChildViewById(rootView, R.id.guideline_hero_image);

      ImageView headerNameImage = ViewBindings.findChildViewById(rootView, R.id.header_name_image);

      View headerNameImageOrText = ViewBindings.findChildViewById(rootView, R.id.header_name_image_or_text);
      // A null view gives a null nested binding here. This differs from the required includes,
      // where a missing view aborts bind.
      HeaderNameImageOrTextBinding binding_headerNameImageOrText = headerNameImageOrText != null
          ? HeaderNameImageOrTextBinding.bind(headerNameImageOrText)
          : null;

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

      // A cast, not a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining views are checked.
      ConstraintLayout showcaseConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.showcase_cta_primary;
      View showcaseCtaPrimary = ViewBindings.findChildViewById(rootView, id);
      if (showcaseCtaPrimary == null) {
        break missingId;
      }
      ViewShowcaseCtaBinding binding_showcaseCtaPrimary = ViewShowcaseCtaBinding.bind(showcaseCtaPrimary);

      // Optional like the views above: a null result is kept and never triggers the exception.
      TextView showcaseCtaSecondary = ViewBindings.findChildViewById(rootView, R.id.showcase_cta_secondary);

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

      TextView showcaseMetadata = ViewBindings.findChildViewById(rootView, R.id.showcaseMetadata);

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

      id = R.id.video_progress_bookmark;
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is cast again and passed next
      // to showcaseConstraintLayout, which is the same object.
      return new ItemShowcaseBinding((ConstraintLayout) rootView, autoPlayer, burntInHeroImage,
          binding_contentBadge, binding_countdownTimer, ctaSpace, guideline, guidelineHeroImage,
          headerNameImage, binding_headerNameImageOrText, mute, pipIndicatorSpace,
          showcaseConstraintLayout, binding_showcaseCtaPrimary, showcaseCtaSecondary,
          showcaseHeadline, showcaseHeroImage, showcaseKicker, showcaseMetadata, showcaseSubscript,
          showcaseTuneInKicker, showcaseVignette, videoProgressBookmark);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the last lookup
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the inflate overloads pass it on without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
