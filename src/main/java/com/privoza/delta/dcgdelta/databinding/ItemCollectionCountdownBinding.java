/*
 * Binds the countdown collection item, whose root is typed as a plain View, exposing a background
 * image, a headline, two call-to-action areas and three countdown number sub-bindings. The inflate
 * overloads create the view and pass its root to bind. bind resolves nine children by id in a
 * fixed order and wraps each of the days, hours and minutes views in a ViewCountdownNumberBinding.
 * If any lookup returns null, it throws with that id's resource name.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionCountdownBinding implements ViewBinding {
  /**
   * Kept as View rather than ConstraintLayout, so bind performs no cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView countdownBackgroundImage;

  /**
   * Days, hours and minutes each hold a separate instance of the same ViewCountdownNumberBinding
   * type, one per included number view.
   */
  @NonNull
  public final ViewCountdownNumberBinding countdownDays;

  @NonNull
  public final TextView countdownHeadline;

  @NonNull
  public final ViewCountdownNumberBinding countdownHours;

  @NonNull
  public final ViewCountdownNumberBinding countdownMinutes;

  @NonNull
  public final TextView moreInfoCta;

  /**
   * Typed as View, so the lookup sets no widget type here, unlike remindMeCtaIcon and
   * remindMeCtaText, which must be an ImageView and a TextView.
   */
  @NonNull
  public final View remindMeCta;

  @NonNull
  public final ImageView remindMeCtaIcon;

  @NonNull
  public final TextView remindMeCtaText;

  private ItemCollectionCountdownBinding(@NonNull View rootView,
      @NonNull ImageView countdownBackgroundImage,
      @NonNull ViewCountdownNumberBinding countdownDays, @NonNull TextView countdownHeadline,
      @NonNull ViewCountdownNumberBinding countdownHours,
      @NonNull ViewCountdownNumberBinding countdownMinutes, @NonNull TextView moreInfoCta,
      @NonNull View remindMeCta, @NonNull ImageView remindMeCtaIcon,
      @NonNull TextView remindMeCtaText) {
    this.rootView = rootView;
    this.countdownBackgroundImage = countdownBackgroundImage;
    this.countdownDays = countdownDays;
    this.countdownHeadline = countdownHeadline;
    this.countdownHours = countdownHours;
    this.countdownMinutes = countdownMinutes;
    this.moreInfoCta = moreInfoCta;
    this.remindMeCta = remindMeCta;
    this.remindMeCtaIcon = remindMeCtaIcon;
    this.remindMeCtaText = remindMeCtaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand; attachToParent true requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.item_collection_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown_background_image;
      ImageView countdownBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (countdownBackgroundImage == null) {
        break missingId;
      }

      id = R.id.countdown_days;
      View countdownDays = ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }
      // Each number view goes to its own ViewCountdownNumberBinding.bind call, and a missing child
      // inside it throws from that call, so days is checked in full before the headline is looked
      // up.
      ViewCountdownNumberBinding binding_countdownDays = ViewCountdownNumberBinding.bind(countdownDays);

      id = R.id.countdown_headline;
      TextView countdownHeadline = ViewBindings.findChildViewById(rootView, id);
      if (countdownHeadline == null) {
        break missingId;
      }

      id = R.id.countdown_hours;
      View countdownHours = ViewBindings.findChildViewById(rootView, id);
      if (countdownHours == null) {
        break missingId;
      }
      ViewCountdownNumberBinding binding_countdownHours = ViewCountdownNumberBinding.bind(countdownHours);

      id = R.id.countdown_minutes;
      View countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }
      ViewCountdownNumberBinding binding_countdownMinutes = ViewCountdownNumberBinding.bind(countdownMinutes);

      id = R.id.more_info_cta;
      TextView moreInfoCta = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoCta == null) {
        break missingId;
      }

      id = R.id.remind_me_cta;
      View remindMeCta = ViewBindings.findChildViewById(rootView, id);
      if (remindMeCta == null) {
        break missingId;
      }

      id = R.id.remind_me_cta_icon;
      ImageView remindMeCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindMeCtaIcon == null) {
        break missingId;
      }

      id = R.id.remind_me_cta_text;
      TextView remindMeCtaText = ViewBindings.findChildViewById(rootView, id);
      if (remindMeCtaText == null) {
        break missingId;
      }

      // rootView is passed as is, with no cast.
      return new ItemCollectionCountdownBinding(rootView, countdownBackgroundImage,
          binding_countdownDays, countdownHeadline, binding_countdownHours, binding_countdownMinutes,
          moreInfoCta, remindMeCta, remindMeCtaIcon, remindMeCtaText);
    }
    // For example, if countdown_hours is absent, the block exits with id set to
    // R.id.countdown_hours and the message names that resource; more_info_cta and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
