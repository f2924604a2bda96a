/*
 * Binds the fragment_onboarding_notif layout to typed fields for its two buttons, logo image, body
 * and title text. inflate builds the tree and hands its root to bind. bind looks up each child by
 * id in declaration order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentOnboardingNotifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOnboardingNotifNegativeButton;

  @NonNull
  public final TextView buttonOnboardingNotifPositiveButton;

  @NonNull
  public final ImageView imageViewOnboardingNotifFoxLogo;

  @NonNull
  public final TextView textViewOnboardingNotifBody;

  @NonNull
  public final TextView textViewOnboardingNotifTitle;

  private FragmentOnboardingNotifBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOnboardingNotifNegativeButton,
      @NonNull TextView buttonOnboardingNotifPositiveButton,
      @NonNull ImageView imageViewOnboardingNotifFoxLogo,
      @NonNull TextView textViewOnboardingNotifBody,
      @NonNull TextView textViewOnboardingNotifTitle) {
    this.rootView = rootView;
    this.buttonOnboardingNotifNegativeButton = buttonOnboardingNotifNegativeButton;
    this.buttonOnboardingNotifPositiveButton = buttonOnboardingNotifPositiveButton;
    this.imageViewOnboardingNotifFoxLogo = imageViewOnboardingNotifFoxLogo;
    this.textViewOnboardingNotifBody = textViewOnboardingNotifBody;
    this.textViewOnboardingNotifTitle = textViewOnboardingNotifTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sizes layout params for it. Attaching by hand
    // below keeps the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_onboarding_notif, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotifBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Checks run negative button, positive button, logo, body, title. With both the logo and the
    // title missing, the message names imageViewOnboardingNotifFoxLogo, because the block exits at
    // the first failure.
    missingId: {
      id = R.id.buttonOnboardingNotifNegativeButton;
      TextView buttonOnboardingNotifNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingNotifNegativeButton == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingNotifPositiveButton;
      TextView buttonOnboardingNotifPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingNotifPositiveButton == null) {
        break missingId;
      }

      id = R.id.imageViewOnboardingNotifFoxLogo;
      ImageView imageViewOnboardingNotifFoxLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOnboardingNotifFoxLogo == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingNotifBody;
      TextView textViewOnboardingNotifBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingNotifBody == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingNotifTitle;
      TextView textViewOnboardingNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingNotifTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws a ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentOnboardingNotifBinding((ConstraintLayout) rootView,
          buttonOnboardingNotifNegativeButton, buttonOnboardingNotifPositiveButton,
          imageViewOnboardingNotifFoxLogo, textViewOnboardingNotifBody, textViewOnboardingNotifTitle);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
