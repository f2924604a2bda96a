/*
 * Binds the fragment_facebook_sign_up layout to typed fields. inflate builds the tree, and bind
 * looks up the app bar, sign-up button, loading view, scroll view, title text and toolbar in that
 * order. The loading view is wrapped in an OnboardingLoadingLayoutBinding so its own children are
 * reachable too. A tree missing any of these ids makes bind throw instead of returning a partial
 * binding.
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

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFacebookSignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView buttonSignUp;

  /**
   * Nested binding over the loading_layout view; its inner views are reached through this object.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFacebookSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView buttonSignUp,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonSignUp = buttonSignUp;
    this.loadingLayout = loadingLayout;
    this.scrollview = scrollview;
    this.textviewToolbarTitle = textviewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself.
    // attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_facebook_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookSignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in declaration order, and only the first missing id is reported. If both appbar
    // and toolbar are absent, the error names appbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      TextView buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null. Its own
      // failures surface before scrollview is searched.
      OnboardingLoadingLayoutBinding binding_loadingLayout = OnboardingLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_toolbar_title;
      TextView textviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a CoordinatorLayout; any other root type
      // throws a ClassCastException here.
      return new FragmentFacebookSignUpBinding((CoordinatorLayout) rootView, appbar, buttonSignUp,
          binding_loadingLayout, scrollview, textviewToolbarTitle, toolbar);
    }
    // getResourceName turns the numeric id into a readable name such as
    // <package>:id/button_sign_up for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
