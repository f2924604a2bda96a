/*
 * Binds the fragment_facebook_link_profile layout. inflate creates the view tree, and bind
 * resolves each required child by id, stopping at the first one that is absent. The loading_layout
 * child is not exposed as a raw view but wrapped in its own OnboardingLoadingLayoutBinding, so
 * callers reach its inner views through that nested binding. getRoot returns the CoordinatorLayout
 * root that all other fields sit beneath.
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

public final class FragmentFacebookLinkProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView buttonLinkProfile;

  /**
   * Nested binding built from the view with id loading_layout, rather than that view itself.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFacebookLinkProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView buttonLinkProfile,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonLinkProfile = buttonLinkProfile;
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
  public static FragmentFacebookLinkProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookLinkProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only for layout params. Attaching happens below, and with attachToParent
    // set to true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_facebook_link_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookLinkProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id, which the
    // message after this block then reports.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_link_profile;
      TextView buttonLinkProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkProfile == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only once loading_layout is known to exist. Anything this nested bind raises for its
      // own children propagates before scrollview and the later ids are checked.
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

      // The root is cast here, not looked up. A root other than a CoordinatorLayout fails with a
      // ClassCastException only after every lookup has passed.
      return new FragmentFacebookLinkProfileBinding((CoordinatorLayout) rootView, appbar,
          buttonLinkProfile, binding_loadingLayout, scrollview, textviewToolbarTitle, toolbar);
    }
    // For example, a missing toolbar gives a message ending in a name of the form
    // <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
