/*
 * Binds the fragment_onboarding_profile_redesign layout, including two sub-layouts that are
 * exposed as nested bindings rather than plain views. inflate builds the tree and passes the root
 * to bind, which looks up nine required children in order. For the loading layout and the benefit
 * icons, bind finds the container view and hands it to that sub-layout's own bind method. The
 * first missing child ends the lookup with a NullPointerException naming its id, so no binding is
 * ever returned with an unfound view.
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

public final class FragmentOnboardingProfileRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOnboardingProfileSignInButton;

  @NonNull
  public final TextView buttonOnboardingProfileSignUpButton;

  @NonNull
  public final TextView buttonOnboardingProfileSkipButton;

  @NonNull
  public final LinearLayout linearlayoutFacebookButton;

  /**
   * Holds a nested binding created from the view with id loading_layout. The views inside that
   * layout are reached through this object rather than through fields here.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final ConstraintLayout onboardingProfileButtons;

  /**
   * Holds a nested binding created from the view with id onboarding_profile_icons, following the
   * same pattern as loadingLayout.
   */
  @NonNull
  public final ProfileSignupBenefitRedesignBinding onboardingProfileIcons;

  @NonNull
  public final TextView textViewProfileTitle;

  @NonNull
  public final TextView textviewFacebookSignInButton;

  private FragmentOnboardingProfileRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOnboardingProfileSignInButton,
      @NonNull TextView buttonOnboardingProfileSignUpButton,
      @NonNull TextView buttonOnboardingProfileSkipButton,
      @NonNull LinearLayout linearlayoutFacebookButton,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout,
      @NonNull ConstraintLayout onboardingProfileButtons,
      @NonNull ProfileSignupBenefitRedesignBinding onboardingProfileIcons,
      @NonNull TextView textViewProfileTitle, @NonNull TextView textviewFacebookSignInButton) {
    this.rootView = rootView;
    this.buttonOnboardingProfileSignInButton = buttonOnboardingProfileSignInButton;
    this.buttonOnboardingProfileSignUpButton = buttonOnboardingProfileSignUpButton;
    this.buttonOnboardingProfileSkipButton = buttonOnboardingProfileSkipButton;
    this.linearlayoutFacebookButton = linearlayoutFacebookButton;
    this.loadingLayout = loadingLayout;
    this.onboardingProfileButtons = onboardingProfileButtons;
    this.onboardingProfileIcons = onboardingProfileIcons;
    this.textViewProfileTitle = textViewProfileTitle;
    this.textviewFacebookSignInButton = textviewFacebookSignInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfileRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfileRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sizes layout params. Attaching by hand below keeps the returned view the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_redesign, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfileRedesignBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Lookups follow field order. If loading_layout and text_view_profile_title are both missing,
    // the message names loading_layout, the earlier one.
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

      id = R.id.linearlayout_facebook_button;
      LinearLayout linearlayoutFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFacebookButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Found as a plain View because only the nested binding needs its concrete type. The null
      // check comes before the nested bind call, so a missing container is reported by this
      // method's own message.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      OnboardingLoadingLayoutBinding binding_loadingLayout = OnboardingLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.onboarding_profile_buttons;
      ConstraintLayout onboardingProfileButtons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileButtons == null) {
        break missingId;
      }

      id = R.id.onboarding_profile_icons;
      View onboardingProfileIcons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileIcons == null) {
        break missingId;
      }
      // The icons container is wrapped the same way as the loading layout. Only a null lookup
      // above leads to the break.
      ProfileSignupBenefitRedesignBinding binding_onboardingProfileIcons = ProfileSignupBenefitRedesignBinding.bind(onboardingProfileIcons);

      id = R.id.text_view_profile_title;
      TextView textViewProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileTitle == null) {
        break missingId;
      }

      id = R.id.textview_facebook_sign_in_button;
      TextView textviewFacebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewFacebookSignInButton == null) {
        break missingId;
      }

      // The nested bindings are passed in place of their container views. The root cast throws a
      // ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentOnboardingProfileRedesignBinding((ConstraintLayout) rootView,
          buttonOnboardingProfileSignInButton, buttonOnboardingProfileSignUpButton,
          buttonOnboardingProfileSkipButton, linearlayoutFacebookButton, binding_loadingLayout,
          onboardingProfileButtons, binding_onboardingProfileIcons, textViewProfileTitle,
          textviewFacebookSignInButton);
    }
    // Reached only through a break, so id holds the required id that was last looked up and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
