/*
 * Binds the seven views of the profile_signup_benefit layout to final fields so callers can reach
 * them without repeated lookups: three icon images, three captions and a title. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and pass the
 * root to bind. bind is the one place where views are looked up. It checks each required id in a
 * fixed order and either builds an instance holding all seven or throws with the resource name of
 * the first id it could not find.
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

public final class ProfileSignupBenefitBinding implements ViewBinding {
  /**
   * Root of the bound layout and the view getRoot hands out, so it is what callers add to or
   * remove from a hierarchy.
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

  @NonNull
  public final TextView textViewProfileTitle;

  private ProfileSignupBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBenefitIcon1, @NonNull ImageView imageViewBenefitIcon2,
      @NonNull ImageView imageViewBenefitIcon3, @NonNull TextView textViewBenefitIcon1,
      @NonNull TextView textViewBenefitIcon2, @NonNull TextView textViewBenefitIcon3,
      @NonNull TextView textViewProfileTitle) {
    this.rootView = rootView;
    this.imageViewBenefitIcon1 = imageViewBenefitIcon1;
    this.imageViewBenefitIcon2 = imageViewBenefitIcon2;
    this.imageViewBenefitIcon3 = imageViewBenefitIcon3;
    this.textViewBenefitIcon1 = textViewBenefitIcon1;
    this.textViewBenefitIcon2 = textViewBenefitIcon2;
    this.textViewBenefitIcon3 = textViewBenefitIcon3;
    this.textViewProfileTitle = textViewProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSignupBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSignupBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while leaving
    // attachment to the explicit addView below. A true attachToParent therefore needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_signup_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSignupBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, with id still
    // holding the id that failed. Lookups run in field order, so the first absent view is
    // reported: with icon2 and the title both missing, the message names image_view_benefit_icon2.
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

      id = R.id.text_view_profile_title;
      TextView textViewProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the bound root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ProfileSignupBenefitBinding((ConstraintLayout) rootView, imageViewBenefitIcon1,
          imageViewBenefitIcon2, imageViewBenefitIcon3, textViewBenefitIcon1, textViewBenefitIcon2,
          textViewBenefitIcon3, textViewProfileTitle);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
