/*
 * Binds the eleven views of the profile_signup_benefit_land layout to final fields: three icons,
 * three captions, a title, one ConstraintLayout group and three LinearLayout groups. inflate does
 * not create a standalone root. It inflates the layout straight into a required parent and then
 * binds that parent, so getRoot returns the caller's parent rather than a view created by the
 * inflation. bind looks up every id in a fixed order. It either returns an instance holding all
 * eleven views or throws with the resource name of the first one missing.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ProfileSignupBenefitLandBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given. When built through inflate,
   * it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewBenefitIcon1;

  @NonNull
  public final ImageView imageViewBenefitIcon2;

  @NonNull
  public final ImageView imageViewBenefitIcon3;

  @NonNull
  public final ConstraintLayout layoutBenefitIconGroup;

  @NonNull
  public final LinearLayout layoutIconGroup1;

  @NonNull
  public final LinearLayout layoutIconGroup2;

  @NonNull
  public final LinearLayout layoutIconGroup3;

  @NonNull
  public final TextView textViewBenefitIcon1;

  @NonNull
  public final TextView textViewBenefitIcon2;

  @NonNull
  public final TextView textViewBenefitIcon3;

  @NonNull
  public final TextView textViewProfileTitle;

  private ProfileSignupBenefitLandBinding(@NonNull View rootView,
      @NonNull ImageView imageViewBenefitIcon1, @NonNull ImageView imageViewBenefitIcon2,
      @NonNull ImageView imageViewBenefitIcon3, @NonNull ConstraintLayout layoutBenefitIconGroup,
      @NonNull LinearLayout layoutIconGroup1, @NonNull LinearLayout layoutIconGroup2,
      @NonNull LinearLayout layoutIconGroup3, @NonNull TextView textViewBenefitIcon1,
      @NonNull TextView textViewBenefitIcon2, @NonNull TextView textViewBenefitIcon3,
      @NonNull TextView textViewProfileTitle) {
    this.rootView = rootView;
    this.imageViewBenefitIcon1 = imageViewBenefitIcon1;
    this.imageViewBenefitIcon2 = imageViewBenefitIcon2;
    this.imageViewBenefitIcon3 = imageViewBenefitIcon3;
    this.layoutBenefitIconGroup = layoutBenefitIconGroup;
    this.layoutIconGroup1 = layoutIconGroup1;
    this.layoutIconGroup2 = layoutIconGroup2;
    this.layoutIconGroup3 = layoutIconGroup3;
    this.textViewBenefitIcon1 = textViewBenefitIcon1;
    this.textViewBenefitIcon2 = textViewBenefitIcon2;
    this.textViewBenefitIcon3 = textViewBenefitIcon3;
    this.textViewProfileTitle = textViewProfileTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload and no attachToParent flag: the layout content is always
   * added to parent.
   */
  @NonNull
  public static ProfileSignupBenefitLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime. This check fails fast with the
    // message "parent" before inflation uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and its return value is
    // not used. bind then searches parent, whose subtree now contains the new children.
    inflater.inflate(R.layout.profile_signup_benefit_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileSignupBenefitLandBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves the block with id set to the failing id, checked in field order.
    // With layout_icon_group2 and the title both absent, the exception reports layout_icon_group2.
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

      id = R.id.layout_benefit_icon_group;
      ConstraintLayout layoutBenefitIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefitIconGroup == null) {
        break missingId;
      }

      id = R.id.layout_icon_group1;
      LinearLayout layoutIconGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconGroup1 == null) {
        break missingId;
      }

      id = R.id.layout_icon_group2;
      LinearLayout layoutIconGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconGroup2 == null) {
        break missingId;
      }

      id = R.id.layout_icon_group3;
      LinearLayout layoutIconGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconGroup3 == null) {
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

      // Reached only after all eleven lookups succeed. No cast is applied because the root field
      // is a plain View, so any view passed to bind can serve as root.
      return new ProfileSignupBenefitLandBinding(rootView, imageViewBenefitIcon1,
          imageViewBenefitIcon2, imageViewBenefitIcon3, layoutBenefitIconGroup, layoutIconGroup1,
          layoutIconGroup2, layoutIconGroup3, textViewBenefitIcon1, textViewBenefitIcon2,
          textViewBenefitIcon3, textViewProfileTitle);
    }
    // id is the last one tried, which is the one that failed; getResourceName converts it to a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
