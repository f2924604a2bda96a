/*
 * Gives typed access to the views of the activity_hidden_ad_debug layout, a CoordinatorLayout
 * holding an app bar, toolbar and title, a scrolling form, and done and reset text controls.
 * inflate builds the tree and calls bind, which resolves the required children by id one after
 * another. bind stops at the first missing view with a NullPointerException naming its resource.
 * The root appears twice in the result, as getRoot and as coordinatorLayoutHiddenDebugLayout, so
 * both refer to the same view.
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

/**
 * A view binding for the {@link R.layout#activity_hidden_ad_debug} layout file.
 */
public final class ActivityHiddenAdDebugBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView; this field is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutHiddenDebugLayout;

  @NonNull
  public final ScrollView formScrollView;

  @NonNull
  public final TextView textViewAdDebugDone;

  @NonNull
  public final TextView textViewToolbarText;

  /**
   * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar, so passing
   * it where the framework type is expected will not compile.
   */
  @NonNull
  public final Toolbar toolbarHiddenDebug;

  @NonNull
  public final TextView tvReset;

  private ActivityHiddenAdDebugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayoutHiddenDebugLayout,
      @NonNull ScrollView formScrollView, @NonNull TextView textViewAdDebugDone,
      @NonNull TextView textViewToolbarText, @NonNull Toolbar toolbarHiddenDebug,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayoutHiddenDebugLayout = coordinatorLayoutHiddenDebugLayout;
    this.formScrollView = formScrollView;
    this.textViewAdDebugDone = textViewAdDebugDone;
    this.textViewToolbarText = textViewToolbarText;
    this.toolbarHiddenDebug = toolbarHiddenDebug;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiddenAdDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenAdDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hidden_ad_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenAdDebugBinding bind(@NonNull View rootView) {
    // The app bar is checked first, so a layout missing several views reports appbar ahead of the
    // rest.
    int id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is needed because the root itself is this view; the cast throws ClassCastException
    // if the root is not a CoordinatorLayout.
    CoordinatorLayout coordinatorLayoutHiddenDebugLayout = (CoordinatorLayout) rootView;

    id = R.id.form_scroll_view;
    // findChildViewById searches below the root and returns null when nothing matches, which the
    // check turns into the missing-view exception.
    ScrollView formScrollView = ViewBindings.findChildViewById(rootView, id);
    if (formScrollView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.textViewAdDebugDone;
    TextView textViewAdDebugDone = ViewBindings.findChildViewById(rootView, id);
    if (textViewAdDebugDone == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.textViewToolbarText;
    TextView textViewToolbarText = ViewBindings.findChildViewById(rootView, id);
    if (textViewToolbarText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.toolbarHiddenDebug;
    Toolbar toolbarHiddenDebug = ViewBindings.findChildViewById(rootView, id);
    if (toolbarHiddenDebug == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvReset;
    TextView tvReset = ViewBindings.findChildViewById(rootView, id);
    if (tvReset == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // All six looked-up views have passed their null checks by here. The root is passed twice,
    // once as rootView and once as coordinatorLayoutHiddenDebugLayout.
    return new ActivityHiddenAdDebugBinding((CoordinatorLayout) rootView, appbar,
        coordinatorLayoutHiddenDebugLayout, formScrollView, textViewAdDebugDone, textViewToolbarText,
        toolbarHiddenDebug, tvReset);
  }
}
