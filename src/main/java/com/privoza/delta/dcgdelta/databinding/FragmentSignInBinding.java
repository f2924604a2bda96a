/*
 * Binds the sign-in layout's app bar, sign-in button, included loading layout, scroll view,
 * toolbar title and toolbar, all of them required. Both inflate overloads end in bind, which looks
 * the views up in that order. The included loading layout is bound third, after the app bar and
 * button were found, and its binding is stored instead of the raw view. Any absent view stops bind
 * with a NullPointerException naming its resource.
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

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's root to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RoundableButton buttonSignIn;

  /**
   * Nested binding whose fields give access to the loading layout's own children.
   */
  @NonNull
  public final OnboardingLoadingLayoutBinding loadingLayout;

  @NonNull
  public final NestedScrollView scrollviewSignIn;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSignInBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RoundableButton buttonSignIn, @NonNull OnboardingLoadingLayoutBinding loadingLayout,
      @NonNull NestedScrollView scrollviewSignIn, @NonNull TextView textviewToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonSignIn = buttonSignIn;
    this.loadingLayout = loadingLayout;
    this.scrollviewSignIn = scrollviewSignIn;
    this.textviewToolbarTitle = textviewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the failing view and
    // skips the rest.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      RoundableButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Kept as a plain View because its children are bound by OnboardingLoadingLayoutBinding.bind
      // on the next step.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates before the scroll view, title and toolbar are
      // searched for.
      OnboardingLoadingLayoutBinding binding_loadingLayout = OnboardingLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.scrollview_sign_in;
      NestedScrollView scrollviewSignIn = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewSignIn == null) {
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

      // Reached only after all six lookups succeeded; a root of another type fails here with a
      // ClassCastException.
      return new FragmentSignInBinding((CoordinatorLayout) rootView, appbar, buttonSignIn,
          binding_loadingLayout, scrollviewSignIn, textviewToolbarTitle, toolbar);
    }
    // For a missing title, the message ends in ":id/textview_toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
