/*
 * Builds a typed holder for the detail screen layout, giving callers direct field access to its
 * app bar, toolbar and Compose host views instead of repeated id lookups. inflate creates the view
 * tree and passes its root to bind. bind looks up each required child by resource id in a fixed
 * order, casts the root to a CoordinatorLayout, and creates an instance only when every lookup
 * succeeds. Otherwise it throws, naming the first id that was not found. The root view is exposed
 * twice, through getRoot and through the coordinatorRoot field.
 */
package ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * Holds the same object as coordinatorRoot, since both are set from the one root view given to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ComposeView actionBarContent;

  @NonNull
  public final ComposeView appBarContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final ComposeView contentOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ComposeView metaDataContent;

  @NonNull
  public final ComposeView parallaxContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ComposeView toolbarContent;

  private DetailScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView actionBarContent, @NonNull ComposeView appBarContent,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ComposeView composeContent, @NonNull ComposeView contentOverlay,
      @NonNull CoordinatorLayout coordinatorRoot, @NonNull ComposeView metaDataContent,
      @NonNull ComposeView parallaxContent, @NonNull MaterialToolbar toolbar,
      @NonNull ComposeView toolbarContent) {
    this.rootLayout = rootView;
    this.actionBarContent = actionBarContent;
    this.appBarContent = appBarContent;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.composeContent = composeContent;
    this.contentOverlay = contentOverlay;
    this.coordinatorRoot = coordinatorRoot;
    this.metaDataContent = metaDataContent;
    this.parallaxContent = parallaxContent;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * The parent supplies layout params for the inflated root. If attachToParent is true, parent
   * must be non-null or addView fails.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root view is returned rather than the
    // parent. Attaching is done separately below, which keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(LayoutIds.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it identifies the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw after it. Leaving the block
    // any other way happens only through the return at its end.
    missingId: {
      id = ViewIds.action_bar_content;
      // findChildViewById searches the views below the root, and returns null when no view there
      // has the id.
      ComposeView actionBarContent = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContent == null) {
        break missingId;
      }

      id = ViewIds.app_bar_content;
      ComposeView appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.collapse_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.composeContent;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = ViewIds.content_overlay;
      ComposeView contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }

      // No id lookup happens here, so id is not updated. A root that is not a CoordinatorLayout
      // fails with a ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = ViewIds.meta_data_content;
      ComposeView metaDataContent = ViewBindings.findChildViewById(rootView, id);
      if (metaDataContent == null) {
        break missingId;
      }

      id = ViewIds.parallax_content;
      ComposeView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_content;
      ComposeView toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // Reached only after all ten child lookups returned non-null views.
      return new DetailScreenBinding((CoordinatorLayout) rootView, actionBarContent, appBarContent,
          appBarLayout, collapsingToolbarLayout, composeContent, contentOverlay, coordinatorRoot,
          metaDataContent, parallaxContent, toolbar, toolbarContent);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first required id, in lookup order, that the layout did not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
