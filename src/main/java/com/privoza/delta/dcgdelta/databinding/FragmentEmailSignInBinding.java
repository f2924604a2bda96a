/*
 * Binds the views of the fragment_email_sign_in layout, including a Material AppBarLayout, to
 * public final fields. The root ConstraintLayout is kept for getRoot. Both inflate overloads
 * inflate the layout and then call bind, which a caller can also use on an existing root. bind
 * checks six required views in constructor order and stops at the first absent one with a
 * NullPointerException carrying its resource name.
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

/**
 * A view binding class for the {@code fragment_email_sign_in.xml} layout file. It
 * provides access to the views declared in the associated layout file.
 */
public final class FragmentEmailSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View formDivider;

  /**
   * Typed as TextView, so the view with this id may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ScrollView signInScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentEmailSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View formDivider, @NonNull TextView signInButton,
      @NonNull ScrollView signInScrollView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.formDivider = formDivider;
    this.signInButton = signInButton;
    this.signInScrollView = signInScrollView;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. An attachToParent of true
    // then adds it manually, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its id before looking the view up, so a break leaves id naming the first
    // missing view.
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

      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_scroll_view;
      ScrollView signInScrollView = ViewBindings.findChildViewById(rootView, id);
      if (signInScrollView == null) {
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

      // The root is cast only here. A root of another type passes all six checks and then throws
      // ClassCastException instead of the NullPointerException below.
      return new FragmentEmailSignInBinding((ConstraintLayout) rootView, appbar, formDivider,
          signInButton, signInScrollView, toolbar, toolbarTextView);
    }
    // For example, a root lacking only form_divider passes the appbar check, breaks at the second
    // lookup, and the message names form_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
