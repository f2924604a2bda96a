/*
 * Connects the sign-up screen's layout to typed view references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id in a
 * fixed order and passes them to the private constructor, which keeps them as final fields beside
 * the root. The first view not found stops the lookup and is reported by resource name in a
 * NullPointerException. The included loading layout is exposed through its own binding object
 * rather than as a plain view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.RoundableButton;
import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as emailSignUpLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout emailSignUpLayout;

  @NonNull
  public final RoundableButton emailSignupRegisterButton;

  @NonNull
  public final NestedScrollView formScrollView;

  /**
   * Binding for the included loading view, so callers reach its children through this object
   * instead of searching the tree again.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout emailSignUpLayout,
      @NonNull RoundableButton emailSignupRegisterButton,
      @NonNull NestedScrollView formScrollView,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emailSignUpLayout = emailSignUpLayout;
    this.emailSignupRegisterButton = emailSignupRegisterButton;
    this.formScrollView = formScrollView;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent is still used to build the root's layout
    // params, and attaching is done by hand below so bind always receives the layout root itself.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself serves as emailSignUpLayout, so it needs no lookup and cannot be missing.
      // This cast, like the one in the constructor call, throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      CoordinatorLayout emailSignUpLayout = (CoordinatorLayout) rootView;

      id = R.id.email_signup_register_button;
      RoundableButton emailSignupRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignupRegisterButton == null) {
        break missingId;
      }

      id = R.id.form_scroll_view;
      NestedScrollView formScrollView = ViewBindings.findChildViewById(rootView, id);
      if (formScrollView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the included view has been found; its own bind wraps it for the
      // loadingLayout field.
      OnboardingLoadingLayoutBinding binding_loadingLayout = OnboardingLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      return new FragmentSignUpBinding((CoordinatorLayout) rootView, appbar, emailSignUpLayout,
          emailSignupRegisterButton, formScrollView, binding_loadingLayout, toolbar,
          toolbarTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the app bar is present but the register button is absent, id is
    // R.id.email_signup_register_button and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
