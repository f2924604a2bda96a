/*
 * Holds typed references to the views of the fragment_mvpd_settings layout: a toolbar with a back
 * image and title, plus a logo, message and sign-out button. Inflation goes through either inflate
 * overload into bind, which looks up six children by id in order and throws a NullPointerException
 * naming the first one absent. mainContent is not looked up; it is the root view itself. So
 * mainContent and getRoot() return the same object, and changes made through either affect both.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentMvpdSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ImageView mvpdSettingsLogo;

  @NonNull
  public final TextView mvpdSettingsMessage;

  @NonNull
  public final Button mvpdSignOut;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarMvpdSettingsBack;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentMvpdSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContent, @NonNull ImageView mvpdSettingsLogo,
      @NonNull TextView mvpdSettingsMessage, @NonNull Button mvpdSignOut, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarMvpdSettingsBack, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.mvpdSettingsLogo = mvpdSettingsLogo;
    this.mvpdSettingsMessage = mvpdSettingsMessage;
    this.mvpdSignOut = mvpdSignOut;
    this.toolbar = toolbar;
    this.toolbarMvpdSettingsBack = toolbarMvpdSettingsBack;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mvpd_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the child lookups, the root cast runs first. A root that is not a ConstraintLayout
    // therefore fails with ClassCastException before any missing child could be reported.
    missingId: {
      // The root view itself is the main content container.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.mvpd_settings_logo;
      ImageView mvpdSettingsLogo = ViewBindings.findChildViewById(rootView, id);
      if (mvpdSettingsLogo == null) {
        break missingId;
      }

      id = R.id.mvpd_settings_message;
      TextView mvpdSettingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (mvpdSettingsMessage == null) {
        break missingId;
      }

      id = R.id.mvpd_sign_out;
      Button mvpdSignOut = ViewBindings.findChildViewById(rootView, id);
      if (mvpdSignOut == null) {
        break missingId;
      }

      // Typed as the androidx appcompat Toolbar, so a view with this id of another Toolbar class
      // fails the assignment cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_mvpd_settings_back;
      ImageView toolbarMvpdSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMvpdSettingsBack == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContent, so both fields point
      // at one view.
      return new FragmentMvpdSettingsBinding((ConstraintLayout) rootView, mainContent,
          mvpdSettingsLogo, mvpdSettingsMessage, mvpdSignOut, toolbar, toolbarMvpdSettingsBack,
          toolbarTextView);
    }
    // id still holds the lookup that returned null, and its resource name goes into the message.
    // If mvpd_sign_out is missing, the message names mvpd_sign_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
