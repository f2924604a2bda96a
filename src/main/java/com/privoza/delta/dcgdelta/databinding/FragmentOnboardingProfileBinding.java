/*
 * Binds the fragment_onboarding_profile layout: three required button text views and one optional
 * benefits scroll view. inflate builds the tree and passes the root to bind. bind requires the
 * three buttons in order and throws a NullPointerException naming the first missing id. A missing
 * benefits view only leaves its field null.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentOnboardingProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOnboardingProfileSignInButton;

  @NonNull
  public final TextView buttonOnboardingProfileSignUpButton;

  @NonNull
  public final TextView buttonOnboardingProfileSkipButton;

  /**
   * Null whenever the inflated layout has no view with this id, so callers must check it before
   * use.
   */
  @Nullable
  public final ScrollView scrollViewBenefits;

  private FragmentOnboardingProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOnboardingProfileSignInButton,
      @NonNull TextView buttonOnboardingProfileSignUpButton,
      @NonNull TextView buttonOnboardingProfileSkipButton, @Nullable ScrollView scrollViewBenefits) {
    this.rootView = rootView;
    this.buttonOnboardingProfileSignInButton = buttonOnboardingProfileSignInButton;
    this.buttonOnboardingProfileSignUpButton = buttonOnboardingProfileSignUpButton;
    this.buttonOnboardingProfileSkipButton = buttonOnboardingProfileSkipButton;
    this.scrollViewBenefits = scrollViewBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sizes layout params. Attaching by hand below keeps the returned view the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfileBinding bind(@NonNull View rootView) {
    int id;
    // Only the three button lookups can break out. With the sign-in button missing, the message
    // names buttonOnboardingProfileSignInButton even if the other buttons are absent too.
    missingId: {
      id = R.id.buttonOnboardingProfileSignInButton;
      TextView buttonOnboardingProfileSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProfileSignInButton == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingProfileSignUpButton;
      TextView buttonOnboardingProfileSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProfileSignUpButton == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingProfileSkipButton;
      TextView buttonOnboardingProfileSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProfileSkipButton == null) {
        break missingId;
      }

      // Optional view; may be absent from some layout variants.
      ScrollView scrollViewBenefits = ViewBindings.findChildViewById(rootView, R.id.scrollViewBenefits);

      // Built even when scrollViewBenefits is null. The optional lookup never assigns id or
      // breaks, so it cannot lead to the exception below.
      return new FragmentOnboardingProfileBinding((ConstraintLayout) rootView,
          buttonOnboardingProfileSignInButton, buttonOnboardingProfileSignUpButton,
          buttonOnboardingProfileSkipButton, scrollViewBenefits);
    }
    // id here is always one of the three button ids, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
