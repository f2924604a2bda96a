/*
 * Binds the ten child views of the resume_upsell layout to final fields: an icon, a devices image
 * and text, a favorites image and text, a plus text, subtitle and title texts, and two plain
 * views. Both inflate overloads inflate the layout without attaching it and optionally add it to a
 * parent. They then hand the root to bind, which looks up every id in a fixed order. bind either
 * returns an instance holding all ten or throws a NullPointerException with the resource name of
 * the first one it could not find.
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

public final class ResumeUpsellBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resumeIconImageview;

  @NonNull
  public final ImageView resumeUpsellDevicesImage;

  @NonNull
  public final TextView resumeUpsellDevicesText;

  @NonNull
  public final ImageView resumeUpsellFavoritesImage;

  @NonNull
  public final TextView resumeUpsellFavoritesText;

  @NonNull
  public final TextView resumeUpsellPlus;

  @NonNull
  public final TextView resumeUpsellSubtitleText;

  @NonNull
  public final TextView resumeUpsellTitleText;

  /**
   * view3 and view4 are typed as plain View, so bind only requires that views with these ids
   * exist, whatever their concrete class.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private ResumeUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView resumeIconImageview, @NonNull ImageView resumeUpsellDevicesImage,
      @NonNull TextView resumeUpsellDevicesText, @NonNull ImageView resumeUpsellFavoritesImage,
      @NonNull TextView resumeUpsellFavoritesText, @NonNull TextView resumeUpsellPlus,
      @NonNull TextView resumeUpsellSubtitleText, @NonNull TextView resumeUpsellTitleText,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.resumeIconImageview = resumeIconImageview;
    this.resumeUpsellDevicesImage = resumeUpsellDevicesImage;
    this.resumeUpsellDevicesText = resumeUpsellDevicesText;
    this.resumeUpsellFavoritesImage = resumeUpsellFavoritesImage;
    this.resumeUpsellFavoritesText = resumeUpsellFavoritesText;
    this.resumeUpsellPlus = resumeUpsellPlus;
    this.resumeUpsellSubtitleText = resumeUpsellSubtitleText;
    this.resumeUpsellTitleText = resumeUpsellTitleText;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root receives no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching is done by the
    // explicit addView. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.resume_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeUpsellBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this labeled block with id still set to the failing id. Checks run in
    // field order, so if resume_upsell_plus and view4 are both missing, the exception names
    // resume_upsell_plus.
    missingId: {
      id = R.id.resume_icon_imageview;
      ImageView resumeIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (resumeIconImageview == null) {
        break missingId;
      }

      id = R.id.resume_upsell_devices_image;
      ImageView resumeUpsellDevicesImage = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellDevicesImage == null) {
        break missingId;
      }

      id = R.id.resume_upsell_devices_text;
      TextView resumeUpsellDevicesText = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellDevicesText == null) {
        break missingId;
      }

      id = R.id.resume_upsell_favorites_image;
      ImageView resumeUpsellFavoritesImage = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellFavoritesImage == null) {
        break missingId;
      }

      id = R.id.resume_upsell_favorites_text;
      TextView resumeUpsellFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellFavoritesText == null) {
        break missingId;
      }

      id = R.id.resume_upsell_plus;
      TextView resumeUpsellPlus = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellPlus == null) {
        break missingId;
      }

      id = R.id.resume_upsell_subtitle_text;
      TextView resumeUpsellSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellSubtitleText == null) {
        break missingId;
      }

      id = R.id.resume_upsell_title_text;
      TextView resumeUpsellTitleText = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpsellTitleText == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the bound
      // root is not a ConstraintLayout.
      return new ResumeUpsellBinding((ConstraintLayout) rootView, resumeIconImageview,
          resumeUpsellDevicesImage, resumeUpsellDevicesText, resumeUpsellFavoritesImage,
          resumeUpsellFavoritesText, resumeUpsellPlus, resumeUpsellSubtitleText,
          resumeUpsellTitleText, view3, view4);
    }
    // getResourceName turns the failing id into its full resource name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
