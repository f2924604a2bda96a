/*
 * Binds the third_party_signin_button_group layout: two divider bars, a guideline bar, an "or"
 * label, and two sign-in buttons, each bound as a LinearLayout plus a separate TextView. It can be
 * inflated on its own or bound over an existing copy of the layout, as SignUpFormBinding.bind does
 * with the view it finds under thirdPartyButtonGroupLayout. bind checks all eight IDs in order and
 * throws on the first missing one, so a returned binding has every field set.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ThirdPartySigninButtonGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBar;

  @NonNull
  public final View dividerBar2;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View guidelineBar;

  @NonNull
  public final TextView labelOr;

  /**
   * Uses the same ID name as SignInFormBinding, but each binding resolves it within its own root,
   * so the two fields refer to views in separate trees.
   */
  @NonNull
  public final LinearLayout linearlayoutFacebookButton;

  @NonNull
  public final LinearLayout linearlayoutGoogleButton;

  @NonNull
  public final TextView textviewFacebookSignInButton;

  @NonNull
  public final TextView textviewGoogleSignInButton;

  private ThirdPartySigninButtonGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBar, @NonNull View dividerBar2, @NonNull View guidelineBar,
      @NonNull TextView labelOr, @NonNull LinearLayout linearlayoutFacebookButton,
      @NonNull LinearLayout linearlayoutGoogleButton,
      @NonNull TextView textviewFacebookSignInButton,
      @NonNull TextView textviewGoogleSignInButton) {
    this.rootView = rootView;
    this.dividerBar = dividerBar;
    this.dividerBar2 = dividerBar2;
    this.guidelineBar = guidelineBar;
    this.labelOr = labelOr;
    this.linearlayoutFacebookButton = linearlayoutFacebookButton;
    this.linearlayoutGoogleButton = linearlayoutGoogleButton;
    this.textviewFacebookSignInButton = textviewFacebookSignInButton;
    this.textviewGoogleSignInButton = textviewGoogleSignInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartySigninButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartySigninButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.third_party_signin_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight IDs in field order under rootView. rootView must be a ConstraintLayout,
   * because it is cast on success. When called from SignUpFormBinding, rootView is the group's
   * root view found there.
   */
  @NonNull
  public static ThirdPartySigninButtonGroupBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break it names the first absent view.
    int id;
    // Labelled block. A break jumps past the return to the exception, and only a lookup that finds
    // all eight views builds a binding.
    missingId: {
      id = R.id.divider_bar;
      View dividerBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBar == null) {
        break missingId;
      }

      id = R.id.divider_bar2;
      View dividerBar2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBar2 == null) {
        break missingId;
      }

      id = R.id.guideline_bar;
      View guidelineBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBar == null) {
        break missingId;
      }

      id = R.id.label_or;
      TextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.linearlayout_facebook_button;
      LinearLayout linearlayoutFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFacebookButton == null) {
        break missingId;
      }

      id = R.id.linearlayout_google_button;
      LinearLayout linearlayoutGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGoogleButton == null) {
        break missingId;
      }

      id = R.id.textview_facebook_sign_in_button;
      TextView textviewFacebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewFacebookSignInButton == null) {
        break missingId;
      }

      id = R.id.textview_google_sign_in_button;
      TextView textviewGoogleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoogleSignInButton == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-ID error.
      return new ThirdPartySigninButtonGroupBinding((ConstraintLayout) rootView, dividerBar,
          dividerBar2, guidelineBar, labelOr, linearlayoutFacebookButton, linearlayoutGoogleButton,
          textviewFacebookSignInButton, textviewGoogleSignInButton);
    }
    // Example: if only the second divider is missing, divider_bar passes and divider_bar2 breaks.
    // The message then names a resource of the form <package>:id/divider_bar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
