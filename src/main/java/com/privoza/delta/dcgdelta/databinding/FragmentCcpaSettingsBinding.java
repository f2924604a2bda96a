/*
 * Gives typed access to a settings screen layout: a switch, a ZennonexWebView, a progress bar, a
 * scroll view, a divider, a toolbar and several text views under a ConstraintLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind resolves the ten child views
 * in a fixed order, and the first one it cannot find ends binding with an exception naming its id.
 * All fields are final and set once in the private constructor, so a binding never has a null
 * view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.common.zennonex.ZennonexWebView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentCcpaSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat ccpaToggle;

  @NonNull
  public final TextView disclaimer;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as ZennonexWebView, so the view at this id must be of that class. Otherwise the
   * assignment in bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ZennonexWebView zennonexWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewLayout;

  @NonNull
  public final TextView subheadingExplainer;

  @NonNull
  public final TextView toggleConfirmation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentCcpaSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat ccpaToggle, @NonNull TextView disclaimer, @NonNull View divider,
      @NonNull ZennonexWebView zennonexWebView, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollViewLayout, @NonNull TextView subheadingExplainer,
      @NonNull TextView toggleConfirmation, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ccpaToggle = ccpaToggle;
    this.disclaimer = disclaimer;
    this.divider = divider;
    this.zennonexWebView = zennonexWebView;
    this.progressBar = progressBar;
    this.scrollViewLayout = scrollViewLayout;
    this.subheadingExplainer = subheadingExplainer;
    this.toggleConfirmation = toggleConfirmation;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcpaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcpaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root. The
    // manual addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ccpa_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcpaSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the error code after this block. The success path returns
    // from inside the block, so that code runs only when a view is missing.
    missingId: {
      id = R.id.ccpa_toggle;
      SwitchCompat ccpaToggle = ViewBindings.findChildViewById(rootView, id);
      if (ccpaToggle == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.zennonexWebView;
      ZennonexWebView zennonexWebView = ViewBindings.findChildViewById(rootView, id);
      if (zennonexWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      ScrollView scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.subheading_explainer;
      TextView subheadingExplainer = ViewBindings.findChildViewById(rootView, id);
      if (subheadingExplainer == null) {
        break missingId;
      }

      id = R.id.toggle_confirmation;
      TextView toggleConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (toggleConfirmation == null) {
        break missingId;
      }

      // R.id.toolbar is an app-wide id that another layout's binding also uses. The search starts
      // from this rootView, so only this tree is searched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentCcpaSettingsBinding((ConstraintLayout) rootView, ccpaToggle, disclaimer,
          divider, zennonexWebView, progressBar, scrollViewLayout, subheadingExplainer,
          toggleConfirmation, toolbar, toolbarTitle);
    }
    // Example: if both ccpa_toggle and disclaimer are missing, the first check breaks with id set
    // to R.id.ccpa_toggle. Only that view is reported, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
