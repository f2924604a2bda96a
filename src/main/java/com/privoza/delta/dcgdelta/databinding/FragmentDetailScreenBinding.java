/*
 * Binds the fragment_detail_screen layout: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar, header views, a tab strip with its container, a ViewPager, a loading
 * spinner, a logo view and a bottom layout. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves twelve children by id in a fixed order and fills the thirteenth field,
 * detailScreenLayout, from the root itself. The binding is built only when every lookup succeeds.
 * The first absent view ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CustomCollapsingToolbarLayout;

public final class FragmentDetailScreenBinding implements ViewBinding {
  /**
   * This is also stored in detailScreenLayout, since both come from casting the same root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomNavigationLayout;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout detailHeaderContainer;

  @NonNull
  public final ImageView detailHeaderImage;

  /**
   * It is not found by id but taken from the root, so it is always the same CoordinatorLayout that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout detailScreenLayout;

  @NonNull
  public final Toolbar detailToolbarTop;

  @NonNull
  public final LoaderImageView loadingSpinner;

  @NonNull
  public final AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView;

  @NonNull
  public final CenterAlignedTabLayoutWithCompoundDrawables tabs;

  @NonNull
  public final FrameLayout tabsContainer;

  @NonNull
  public final TextView toolbarTextView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and called only from bind, after each of the twelve id lookups has returned a non-null
   * view.
   */
  private FragmentDetailScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout bottomNavigationLayout,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout detailHeaderContainer, @NonNull ImageView detailHeaderImage,
      @NonNull CoordinatorLayout detailScreenLayout, @NonNull Toolbar detailToolbarTop,
      @NonNull LoaderImageView loadingSpinner,
      @NonNull AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView,
      @NonNull CenterAlignedTabLayoutWithCompoundDrawables tabs,
      @NonNull FrameLayout tabsContainer, @NonNull TextView toolbarTextView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detailHeaderContainer = detailHeaderContainer;
    this.detailHeaderImage = detailHeaderImage;
    this.detailScreenLayout = detailScreenLayout;
    this.detailToolbarTop = detailToolbarTop;
    this.loadingSpinner = loadingSpinner;
    this.networkMvpdLogoView = networkMvpdLogoView;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
    this.toolbarTextView = toolbarTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the CoordinatorLayout root. With
    // attachToRoot true, the parent would be returned and the casts in bind would fail. Layout
    // params still come from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_detail_screen, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null jumps past the constructor call. If
      // several views are missing, only the earliest one in this order is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_layout;
      LinearLayout bottomNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CustomCollapsingToolbarLayout collapsingToolbarLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_header_container;
      FrameLayout detailHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderContainer == null) {
        break missingId;
      }

      id = R.id.detail_header_image;
      ImageView detailHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderImage == null) {
        break missingId;
      }

      // This cast does not change id, so a wrong root type is never reported as a missing view. It
      // throws ClassCastException instead.
      CoordinatorLayout detailScreenLayout = (CoordinatorLayout) rootView;

      id = R.id.detail_toolbarTop;
      // Each lookup is typed by its variable: a view of a different class under this id throws
      // ClassCastException on assignment rather than counting as missing.
      Toolbar detailToolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbarTop == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.network_mvpd_logo_view;
      AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView =
          ViewBindings.findChildViewById(rootView, id);
      if (networkMvpdLogoView == null) {
        break missingId;
      }

      id = R.id.tabs;
      CenterAlignedTabLayoutWithCompoundDrawables tabs =
          ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      FrameLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and detailScreenLayout
      // are one object.
      return new FragmentDetailScreenBinding((CoordinatorLayout) rootView, appBar,
          bottomNavigationLayout, collapsingToolbarLayout, detailHeaderContainer, detailHeaderImage,
          detailScreenLayout, detailToolbarTop, loadingSpinner, networkMvpdLogoView, tabs,
          tabsContainer, toolbarTextView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
