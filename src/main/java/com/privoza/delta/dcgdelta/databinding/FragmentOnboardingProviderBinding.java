/*
 * Holds typed references to the views of the onboarding provider layout and builds them from
 * either a fresh inflation or an existing view tree. inflate turns the layout resource into views
 * and passes the root to bind. bind looks up seven child views by ID in a fixed order, stops at
 * the first one that is absent and throws with that ID's resource name. Otherwise it passes every
 * view to the private constructor. Every field is final and set once, so a binding refers to the
 * same view instances for its whole life.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentOnboardingProviderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper rather than visible content, yet it is still required: bind
   * throws if it is absent.
   */
  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final TextView buttonOnboardingProviderNegativeButton;

  @NonNull
  public final TextView buttonOnboardingProviderPositiveButton;

  @NonNull
  public final TextView buttonOnboardingProviderSkipButton;

  @NonNull
  public final ImageView imageViewOnboardingProviderFoxLogo;

  @NonNull
  public final TextView textViewOnboardingProviderBody;

  @NonNull
  public final TextView textViewOnboardingProviderTitle;

  private FragmentOnboardingProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull TextView buttonOnboardingProviderNegativeButton,
      @NonNull TextView buttonOnboardingProviderPositiveButton,
      @NonNull TextView buttonOnboardingProviderSkipButton,
      @NonNull ImageView imageViewOnboardingProviderFoxLogo,
      @NonNull TextView textViewOnboardingProviderBody,
      @NonNull TextView textViewOnboardingProviderTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonOnboardingProviderNegativeButton = buttonOnboardingProviderNegativeButton;
    this.buttonOnboardingProviderPositiveButton = buttonOnboardingProviderPositiveButton;
    this.buttonOnboardingProviderSkipButton = buttonOnboardingProviderSkipButton;
    this.imageViewOnboardingProviderFoxLogo = imageViewOnboardingProviderFoxLogo;
    this.textViewOnboardingProviderBody = textViewOnboardingProviderBody;
    this.textViewOnboardingProviderTitle = textViewOnboardingProviderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root belongs to no view group
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root rather
    // than the parent. A given parent can still supply layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_onboarding_provider, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProviderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after any break id still holds the ID that was not
    // found. Only the first absent view in this order is reported. For example, if both the body
    // and title views are absent, the message names textViewOnboardingProviderBody because it is
    // checked first.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingProviderNegativeButton;
      TextView buttonOnboardingProviderNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProviderNegativeButton == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingProviderPositiveButton;
      TextView buttonOnboardingProviderPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProviderPositiveButton == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingProviderSkipButton;
      TextView buttonOnboardingProviderSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingProviderSkipButton == null) {
        break missingId;
      }

      id = R.id.imageViewOnboardingProviderFoxLogo;
      ImageView imageViewOnboardingProviderFoxLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOnboardingProviderFoxLogo == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingProviderBody;
      TextView textViewOnboardingProviderBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingProviderBody == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingProviderTitle;
      TextView textViewOnboardingProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingProviderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout;
      // all child lookups succeeded before this point.
      return new FragmentOnboardingProviderBinding((ConstraintLayout) rootView, barrierButtons,
          buttonOnboardingProviderNegativeButton, buttonOnboardingProviderPositiveButton,
          buttonOnboardingProviderSkipButton, imageViewOnboardingProviderFoxLogo,
          textViewOnboardingProviderBody, textViewOnboardingProviderTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
