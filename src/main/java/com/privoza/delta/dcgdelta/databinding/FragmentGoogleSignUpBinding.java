/*
 * Holds typed references to the fragment_google_sign_up layout: a CoordinatorLayout root with an
 * app bar, toolbar, toolbar title, scroll view, create-profile button and an included loading
 * layout. inflate inflates the layout and passes its root to bind, which checks each id in order
 * and throws, naming the id, at the first missing view. The loading layout is wrapped in its own
 * OnboardingLoadingLayoutBinding as soon as its view is found, so any exception from that nested
 * bind propagates before the remaining ids are checked.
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

public final class FragmentGoogleSignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RoundableButton buttonCreateProfile;

  /**
   * A nested binding rather than a view, built by OnboardingLoadingLayoutBinding.bind from the
   * view found under loading_layout.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind after every lookup has passed its null check.
   */
  private FragmentGoogleSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RoundableButton buttonCreateProfile,
      @NonNull OnboardingLoadingLayoutBinding loadingLayout, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonCreateProfile = buttonCreateProfile;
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
  public static FragmentGoogleSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so that bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_google_sign_up, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleSignUpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view; if
    // scrollview is absent, appbar, the button and the loading layout pass first, then id names
    // scrollview.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_create_profile;
      RoundableButton buttonCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateProfile == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View because only its id matters here; the nested binding then finds
      // its own children inside it.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given null.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; the nested
      // binding is stored in place of the raw loading view.
      return new FragmentGoogleSignUpBinding((CoordinatorLayout) rootView, appbar,
          buttonCreateProfile, binding_loadingLayout, scrollview, textviewToolbarTitle, toolbar);
    }
    // Reports the resource name of the first missing view instead of returning a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
