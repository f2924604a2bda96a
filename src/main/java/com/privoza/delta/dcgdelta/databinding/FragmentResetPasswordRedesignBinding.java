/*
 * Binds the reset-password layout's required child views to typed final fields so callers need no
 * lookups by ID. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * each child, hands the included loading layout to OnboardingLoadingLayoutBinding.bind, and only
 * then calls the private constructor. A missing view ends binding with a NullPointerException
 * naming that view's resource.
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

public final class FragmentResetPasswordRedesignBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to CoordinatorLayout before storing it, so
   * the layout's root element must be that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a plain View, so the loading layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final AppBarLayout onboardingAppbar;

  @NonNull
  public final RoundableButton resetPasswordButton;

  @NonNull
  public final NestedScrollView scrollviewSignIn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentResetPasswordRedesignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout, @NonNull AppBarLayout onboardingAppbar,
      @NonNull RoundableButton resetPasswordButton, @NonNull NestedScrollView scrollviewSignIn,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.onboardingAppbar = onboardingAppbar;
    this.resetPasswordButton = resetPasswordButton;
    this.scrollviewSignIn = scrollviewSignIn;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, while
    // addView below does the attaching; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reset_password_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordRedesignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so breaking out of this labeled
    // block leaves id naming the first view not found, and the views after it are never checked.
    missingId: {
      View loadingLayout;
      id = R.id.loading_layout;
      loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included layout is bound before any other lookup, so anything
      // OnboardingLoadingLayoutBinding.bind throws propagates before the app bar, button, scroll
      // view or toolbar are searched for.
      OnboardingLoadingLayoutBinding binding_loadingLayout = OnboardingLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.onboarding_appbar;
      AppBarLayout onboardingAppbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAppbar == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      RoundableButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.scrollview_sign_in;
      NestedScrollView scrollviewSignIn = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewSignIn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a CoordinatorLayout fails
      // here with a ClassCastException.
      return new FragmentResetPasswordRedesignBinding((CoordinatorLayout) rootView, binding_loadingLayout,
          onboardingAppbar, resetPasswordButton, scrollviewSignIn, toolbar, toolbarText);
    }
    // getResourceName returns the full package:type/entry name, so an absent toolbar gives a
    // message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
