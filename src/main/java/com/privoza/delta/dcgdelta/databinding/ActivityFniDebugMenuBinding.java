/*
 * Gives typed access to the five views of the activity_fni_debug_menu layout: a country code title
 * and editable value, a restart toggle, and done and reset controls, all under a ConstraintLayout
 * root. inflate builds the view tree and calls bind, which looks the children up by id in a fixed
 * order. bind stops at the first missing one with a NullPointerException naming that resource. The
 * binding only holds references, and reading the EditText or toggle state is left to callers.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding for the {@link R.layout#activity_fni_debug_menu} layout file.
 */
public final class ActivityFniDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeTitle;

  @NonNull
  public final EditText countryCodeValue;

  @NonNull
  public final SwitchCompat debugRestartToggle;

  /**
   * The done and reset controls are plain TextViews, so click handling is attached by callers
   * through these fields.
   */
  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView resetBtn;

  private ActivityFniDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeTitle, @NonNull EditText countryCodeValue,
      @NonNull SwitchCompat debugRestartToggle, @NonNull TextView doneBtn,
      @NonNull TextView resetBtn) {
    this.rootView = rootView;
    this.countryCodeTitle = countryCodeTitle;
    this.countryCodeValue = countryCodeValue;
    this.debugRestartToggle = debugRestartToggle;
    this.doneBtn = doneBtn;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFniDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFniDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fni_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFniDebugMenuBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, so when several views are absent the exception names the
    // first of them, with country_code_title checked before the others.
    int id = R.id.country_code_title;
    TextView countryCodeTitle = ViewBindings.findChildViewById(rootView, id);
    if (countryCodeTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.country_code_value;
    // The returned view is cast to the declared type at assignment, so an id bound to a view that
    // is not an EditText fails with ClassCastException rather than the missing-view message.
    EditText countryCodeValue = ViewBindings.findChildViewById(rootView, id);
    if (countryCodeValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.debug_restart_toggle;
    SwitchCompat debugRestartToggle = ViewBindings.findChildViewById(rootView, id);
    if (debugRestartToggle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.done_btn;
    TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
    if (doneBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.reset_btn;
    TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
    if (resetBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Every lookup above has passed, so all five fields are non-null as their annotations state;
    // the root cast needs a ConstraintLayout.
    return new ActivityFniDebugMenuBinding((ConstraintLayout) rootView, countryCodeTitle,
        countryCodeValue, debugRestartToggle, doneBtn, resetBtn);
  }
}
