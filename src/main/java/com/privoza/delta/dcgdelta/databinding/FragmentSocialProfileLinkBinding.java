/*
 * Binds the social profile link layout to typed fields. inflate builds the view tree from the
 * layout resource, and bind resolves nine required children by id before wrapping them with the
 * root. These are an app bar, a toolbar, five text views, and a password edit text with its input
 * layout. Lookups follow a fixed order and stop at the first absent view, which is named in a
 * NullPointerException, so nothing is built on failure.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSocialProfileLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView emailText;

  /**
   * Both button-named fields are plain TextViews, so Button-specific members are not available
   * through them.
   */
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView linkProfileButton;

  @NonNull
  public final TextView messageText;

  /**
   * Found by its own id lookup rather than through passwordTextInputLayout, and required on its
   * own.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentSocialProfileLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView emailText,
      @NonNull TextView forgotPasswordButton, @NonNull TextView linkProfileButton,
      @NonNull TextView messageText, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emailText = emailText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.linkProfileButton = linkProfileButton;
    this.messageText = messageText;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialProfileLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialProfileLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is done
    // below, so bind always gets the layout root. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_social_profile_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialProfileLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup starts from rootView. findChildViewById searches the subtrees under rootView
      // rather than only its direct children, so nested views such as the toolbar inside the
      // layout are still found.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.link_profile_button;
      TextView linkProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (linkProfileButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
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

      // The root is used as given, not looked up. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentSocialProfileLinkBinding((ConstraintLayout) rootView, appbar, emailText,
          forgotPasswordButton, linkProfileButton, messageText, passwordEditText,
          passwordTextInputLayout, toolbar, toolbarTextView);
    }
    // If only the password field is missing, every earlier lookup succeeds and id is
    // R.id.password_edit_text when the break jumps here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
