/*
 * Binds the password setup layout to typed fields: an app bar with a toolbar and its text view, a
 * divider, a scroll view and a sign-up button. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind resolves the six children by ID in a fixed order and
 * either builds the binding or throws, naming the first absent ID. getRoot returns the
 * ConstraintLayout root that the caller puts on screen.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPasswordSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View; bind only needs it to exist with this ID.
   */
  @NonNull
  public final View formDivider;

  @NonNull
  public final ScrollView signInScrollView;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentPasswordSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View formDivider,
      @NonNull ScrollView signInScrollView, @NonNull TextView signUpButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.formDivider = formDivider;
    this.signInScrollView = signInScrollView;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for adding the returned root to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root, not the parent; attaching
    // happens separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSetupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception names the earliest absent view. For
    // example, toolbar is reported before toolbar_text_view when both are gone.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.form_divider;
      View formDivider = ViewBindings.findChildViewById(rootView, id);
      if (formDivider == null) {
        break missingId;
      }

      id = R.id.sign_in_scroll_view;
      ScrollView signInScrollView = ViewBindings.findChildViewById(rootView, id);
      if (signInScrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPasswordSetupBinding((ConstraintLayout) rootView, appbar, formDivider,
          signInScrollView, signUpButton, toolbar, toolbarTextView);
    }
    // Only reached by a break; converts the saved numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
