/*
 * Inflates or wraps the email sign-up layout and gives typed, non-null access to its app bar,
 * toolbar, toolbar divider, toolbar text, scrolling form and register text view. Either inflate
 * overload loads the layout and passes the root to bind. bind looks up each required child by id
 * and builds the binding only when every one is found; otherwise it throws with the missing view's
 * resource name. The root must be a CoordinatorLayout, and it is stored both as the private root
 * and as emailSignUpLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEmailSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as emailSignUpLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not a child lookup: bind casts the root itself into this field.
   */
  @NonNull
  public final CoordinatorLayout emailSignUpLayout;

  @NonNull
  public final TextView emailSignupRegisterButton;

  @NonNull
  public final ScrollView formScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentEmailSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout emailSignUpLayout,
      @NonNull TextView emailSignupRegisterButton, @NonNull ScrollView formScrollView,
      @NonNull Toolbar toolbar, @NonNull View toolbarDivider, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emailSignUpLayout = emailSignUpLayout;
    this.emailSignupRegisterButton = emailSignupRegisterButton;
    this.formScrollView = formScrollView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-based layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, so inflate returns the layout's own root rather than parent.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_email_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSignUpBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found. If
    // both toolbar and toolbar_divider are absent, only toolbar is reported, because lookups stop
    // at the first miss.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches rootView's descendants and yields null when none has the id;
      // that null is the only way to leave the block early.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException rather than the
      // missing-id message.
      CoordinatorLayout emailSignUpLayout = (CoordinatorLayout) rootView;

      id = R.id.email_signup_register_button;
      TextView emailSignupRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignupRegisterButton == null) {
        break missingId;
      }

      id = R.id.form_scroll_view;
      ScrollView formScrollView = ViewBindings.findChildViewById(rootView, id);
      if (formScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      return new FragmentEmailSignUpBinding((CoordinatorLayout) rootView, appbar, emailSignUpLayout,
          emailSignupRegisterButton, formScrollView, toolbar, toolbarDivider, toolbarTextView);
    }
    // getResourceName turns the int id into a package:type/entry name, e.g. one ending in
    // id/appbar, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
