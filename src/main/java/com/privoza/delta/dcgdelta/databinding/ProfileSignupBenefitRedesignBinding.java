/*
 * Binds the six views of the profile_signup_benefit_redesign layout to final fields: three icon
 * images and their three captions, with no title view. inflate inflates the layout without
 * attaching it, optionally adds the root to a parent, and passes it to bind. bind finds each id in
 * a fixed order and either returns an instance holding all six or throws naming the first id it
 * could not find.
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

public final class ProfileSignupBenefitRedesignBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBenefitIcon1;

  @NonNull
  public final ImageView imageViewBenefitIcon2;

  @NonNull
  public final ImageView imageViewBenefitIcon3;

  @NonNull
  public final TextView textViewBenefitIcon1;

  @NonNull
  public final TextView textViewBenefitIcon2;

  @NonNull
  public final TextView textViewBenefitIcon3;

  private ProfileSignupBenefitRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBenefitIcon1, @NonNull ImageView imageViewBenefitIcon2,
      @NonNull ImageView imageViewBenefitIcon3, @NonNull TextView textViewBenefitIcon1,
      @NonNull TextView textViewBenefitIcon2, @NonNull TextView textViewBenefitIcon3) {
    this.rootView = rootView;
    this.imageViewBenefitIcon1 = imageViewBenefitIcon1;
    this.imageViewBenefitIcon2 = imageViewBenefitIcon2;
    this.imageViewBenefitIcon3 = imageViewBenefitIcon3;
    this.textViewBenefitIcon1 = textViewBenefitIcon1;
    this.textViewBenefitIcon2 = textViewBenefitIcon2;
    this.textViewBenefitIcon3 = textViewBenefitIcon3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSignupBenefitRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSignupBenefitRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching happens through addView. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.profile_signup_benefit_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSignupBenefitRedesignBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw, and id keeps the failing id. If
    // text_view_benefit_icon1 and text_view_benefit_icon3 are both absent, the earlier-checked
    // text_view_benefit_icon1 is reported.
    missingId: {
      id = R.id.image_view_benefit_icon1;
      ImageView imageViewBenefitIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBenefitIcon1 == null) {
        break missingId;
      }

      id = R.id.image_view_benefit_icon2;
      ImageView imageViewBenefitIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBenefitIcon2 == null) {
        break missingId;
      }

      id = R.id.image_view_benefit_icon3;
      ImageView imageViewBenefitIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBenefitIcon3 == null) {
        break missingId;
      }

      id = R.id.text_view_benefit_icon1;
      TextView textViewBenefitIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBenefitIcon1 == null) {
        break missingId;
      }

      id = R.id.text_view_benefit_icon2;
      TextView textViewBenefitIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBenefitIcon2 == null) {
        break missingId;
      }

      id = R.id.text_view_benefit_icon3;
      TextView textViewBenefitIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBenefitIcon3 == null) {
        break missingId;
      }

      // Runs only once all six views were found. A root that is not a ConstraintLayout raises a
      // ClassCastException here rather than the missing-view error.
      return new ProfileSignupBenefitRedesignBinding((ConstraintLayout) rootView,
          imageViewBenefitIcon1, imageViewBenefitIcon2, imageViewBenefitIcon3, textViewBenefitIcon1,
          textViewBenefitIcon2, textViewBenefitIcon3);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
