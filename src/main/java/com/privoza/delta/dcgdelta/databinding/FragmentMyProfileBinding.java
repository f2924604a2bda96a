/*
 * Holds the views of the inflated profile layout, with a sign-out button, a message, an email text
 * and a toolbar with its title text. inflate builds R.layout.fragment_my_profile, attaches it only
 * on request, and hands the root to bind. bind resolves the five children by id and builds the
 * binding, or throws naming the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final TextView manageAccountMsg;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  /**
   * Private, so only bind creates instances, after all five lookups have returned a view.
   */
  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSignOut, @NonNull TextView manageAccountMsg,
      @NonNull TextView profileEmail, @NonNull Toolbar toolbar, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.buttonSignOut = buttonSignOut;
    this.manageAccountMsg = manageAccountMsg;
    this.profileEmail = profileEmail;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the new root rather than the parent. Attaching,
    // if asked, is done below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order button_sign_out, manage_account_msg, profile_email, toolbar,
    // toolbar_text_view. A layout missing both profile_email and toolbar therefore reports
    // profile_email.
    missingId: {
      id = R.id.button_sign_out;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.manage_account_msg;
      TextView manageAccountMsg = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountMsg == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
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

      // The root is cast to ConstraintLayout here, after all lookups. A root of another class
      // throws ClassCastException instead of the missing-view error.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, buttonSignOut,
          manageAccountMsg, profileEmail, toolbar, toolbarTextView);
    }
    // id still holds the value set just before the failed search, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
