/*
 * Binds the resume-upsell layout's views to fields and splits them into views that must exist and
 * views that may be absent. Inflation ends in bind, which checks only the play, sign-in and
 * sign-up buttons. The three image views and four text views are stored just as the lookup
 * returned them, possibly null. Binding throws a NullPointerException only when one of the three
 * buttons is missing, so callers must null-check every @Nullable field before use.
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

import com.privoza.delta.commonuilib.FitsSystemWindowsFrameLayout;
import com.privoza.delta.dcgdelta.R;

public final class FragmentResumeUpsellBinding implements ViewBinding {
  /**
   * bind casts the root to FitsSystemWindowsFrameLayout, so the inflated layout's root element
   * must be that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final FitsSystemWindowsFrameLayout rootView;

  @Nullable
  public final ImageView resumeIconImageview;

  @Nullable
  public final ImageView resumeUpsellDevicesImage;

  @Nullable
  public final TextView resumeUpsellDevicesText;

  @Nullable
  public final ImageView resumeUpsellFavoritesImage;

  @Nullable
  public final TextView resumeUpsellFavoritesText;

  /**
   * Required: bind refuses to build the binding without it, and the same holds for the sign-in and
   * sign-up buttons below.
   */
  @NonNull
  public final TextView resumeUpsellPlayButton;

  @NonNull
  public final TextView resumeUpsellSignInButton;

  @NonNull
  public final TextView resumeUpsellSignUpButton;

  @Nullable
  public final TextView resumeUpsellSubtitleText;

  @Nullable
  public final TextView resumeUpsellTitleText;

  private FragmentResumeUpsellBinding(@NonNull FitsSystemWindowsFrameLayout rootView,
      @Nullable ImageView resumeIconImageview, @Nullable ImageView resumeUpsellDevicesImage,
      @Nullable TextView resumeUpsellDevicesText, @Nullable ImageView resumeUpsellFavoritesImage,
      @Nullable TextView resumeUpsellFavoritesText, @NonNull TextView resumeUpsellPlayButton,
      @NonNull TextView resumeUpsellSignInButton, @NonNull TextView resumeUpsellSignUpButton,
      @Nullable TextView resumeUpsellSubtitleText, @Nullable TextView resumeUpsellTitleText) {
    this.rootView = rootView;
    this.resumeIconImageview = resumeIconImageview;
    this.resumeUpsellDevicesImage = resumeUpsellDevicesImage;
    this.resumeUpsellDevicesText = resumeUpsellDevicesText;
    this.resumeUpsellFavoritesImage = resumeUpsellFavoritesImage;
    this.resumeUpsellFavoritesText = resumeUpsellFavoritesText;
    this.resumeUpsellPlayButton = resumeUpsellPlayButton;
    this.resumeUpsellSignInButton = resumeUpsellSignInButton;
    this.resumeUpsellSignUpButton = resumeUpsellSignUpButton;
    this.resumeUpsellSubtitleText = resumeUpsellSubtitleText;
    this.resumeUpsellTitleText = resumeUpsellTitleText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resume_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeUpsellBinding bind(@NonNull View rootView) {
    // Views that are not present in every layout variant may be null.
    int id;
    // Optional lookups also overwrite id but never break out, so the ID reported after a break is
    // always that of the play, sign-in or sign-up button.
    missingId: {
      id = R.id.resume_icon_imageview;
      ImageView resumeIconImageview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_devices_image;
      ImageView resumeUpsellDevicesImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_devices_text;
      TextView resumeUpsellDevicesText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_favorites_image;
      ImageView resumeUpsellFavoritesImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_favorites_text;
      TextView resumeUpsellFavoritesText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_play_button;
      // First required check: if the play button is missing, the sign-in and sign-up buttons are
      // not searched for and the message names the play button.
      TextView resumeUpsellPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellPlayButton == null) {
        break missingId;
      }

      id = R.id.resume_upsell_sign_in_button;
      TextView resumeUpsellSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellSignInButton == null) {
        break missingId;
      }

      id = R.id.resume_upsell_sign_up_button;
      TextView resumeUpsellSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellSignUpButton == null) {
        break missingId;
      }

      id = R.id.resume_upsell_subtitle_text;
      // The subtitle and title lookups come after the required buttons, so they run only once all
      // three buttons were found.
      TextView resumeUpsellSubtitleText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_upsell_title_text;
      TextView resumeUpsellTitleText = ViewBindings.findChildViewById(rootView, id);

      // Each optional value, null or not, is passed straight through; no defaults are substituted
      // for absent views.
      return new FragmentResumeUpsellBinding((FitsSystemWindowsFrameLayout) rootView,
          resumeIconImageview, resumeUpsellDevicesImage, resumeUpsellDevicesText,
          resumeUpsellFavoritesImage, resumeUpsellFavoritesText, resumeUpsellPlayButton,
          resumeUpsellSignInButton, resumeUpsellSignUpButton, resumeUpsellSubtitleText,
          resumeUpsellTitleText);
    }
    // Turns the stored ID into its full resource name; if only the sign-up button is absent, the
    // message ends in ":id/resume_upsell_sign_up_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
