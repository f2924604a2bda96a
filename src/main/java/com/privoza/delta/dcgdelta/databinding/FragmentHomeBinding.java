/*
 * Turns the home-screen layout into a holder of typed references to fourteen views: the root plus
 * thirteen named children. inflate builds the view tree from R.layout.fragment_home and hands it
 * to bind. bind looks up each child by its resource ID in a fixed order and stops at the first one
 * that is absent. Once built, the holder only stores references and never looks anything up again,
 * so callers read the public fields directly and show the whole tree through getRoot.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.NoSwipeViewPager;
import com.privoza.delta.commonuilib.view.ScrollableFillTabLayout;
import com.privoza.delta.dcgdelta.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.belsario.api.RemoteButton;

/**
 * Each instance is immutable after construction, and only bind creates one, so every field it
 * holds has passed a null check.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * layout whose root is some other type fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView floatingAuthProviderLogoIv;

  @NonNull
  public final NoSwipeViewPager homeCategoryViewPager;

  @NonNull
  public final CoordinatorLayout homeContainer;

  @NonNull
  public final ConstraintLayout homeContentLyt;

  @NonNull
  public final ProgressBar homeLoadingIndicator;

  @NonNull
  public final ScrollableFillTabLayout homeNavHeaderTabs;

  @NonNull
  public final CollapsingToolbarLayout homeToolbar;

  @NonNull
  public final ImageView homeToolbarLogo;

  @NonNull
  public final MediaRouteButton mediaRouteButtonHome;

  @NonNull
  public final ImageButton myAccountIcon;

  @NonNull
  public final ImageButton navigateBack;

  @NonNull
  public final RemoteButton belsarioRemoteButtonHome;

  /**
   * Private so that callers must go through bind, which guarantees every argument is non-null; the
   * arguments are only stored.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView floatingAuthProviderLogoIv, @NonNull NoSwipeViewPager homeCategoryViewPager,
      @NonNull CoordinatorLayout homeContainer, @NonNull ConstraintLayout homeContentLyt,
      @NonNull ProgressBar homeLoadingIndicator, @NonNull ScrollableFillTabLayout homeNavHeaderTabs,
      @NonNull CollapsingToolbarLayout homeToolbar, @NonNull ImageView homeToolbarLogo,
      @NonNull MediaRouteButton mediaRouteButtonHome, @NonNull ImageButton myAccountIcon,
      @NonNull ImageButton navigateBack, @NonNull RemoteButton belsarioRemoteButtonHome) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.floatingAuthProviderLogoIv = floatingAuthProviderLogoIv;
    this.homeCategoryViewPager = homeCategoryViewPager;
    this.homeContainer = homeContainer;
    this.homeContentLyt = homeContentLyt;
    this.homeLoadingIndicator = homeLoadingIndicator;
    this.homeNavHeaderTabs = homeNavHeaderTabs;
    this.homeToolbar = homeToolbar;
    this.homeToolbarLogo = homeToolbarLogo;
    this.mediaRouteButtonHome = mediaRouteButtonHome;
    this.myAccountIcon = myAccountIcon;
    this.navigateBack = navigateBack;
    this.belsarioRemoteButtonHome = belsarioRemoteButtonHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to produce layout
   * parameters and the view is not attached anywhere; the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards, so bind sees the layout's
   * own root rather than the parent that the inflater returns when it attaches. Passing parent
   * still lets the inflater build layout parameters suited to it. When attachToParent is true,
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen children in declaration order and returns a new holder only if all are
   * found. For example, if the layout has appBar but lacks floatingAuthProviderLogoIv, id holds
   * R.id.floatingAuthProviderLogoIv when the block is left, the message names that resource, and
   * the later IDs are never checked.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.floatingAuthProviderLogoIv;
      ImageView floatingAuthProviderLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingAuthProviderLogoIv == null) {
        break missingId;
      }

      id = R.id.homeCategoryViewPager;
      NoSwipeViewPager homeCategoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryViewPager == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      CoordinatorLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.home_content_lyt;
      ConstraintLayout homeContentLyt = ViewBindings.findChildViewById(rootView, id);
      if (homeContentLyt == null) {
        break missingId;
      }

      id = R.id.homeLoadingIndicator;
      ProgressBar homeLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.homeNavHeaderTabs;
      ScrollableFillTabLayout homeNavHeaderTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeNavHeaderTabs == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      CollapsingToolbarLayout homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.homeToolbarLogo;
      ImageView homeToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarLogo == null) {
        break missingId;
      }

      id = R.id.media_route_button_home;
      MediaRouteButton mediaRouteButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonHome == null) {
        break missingId;
      }

      id = R.id.myAccountIcon;
      ImageButton myAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (myAccountIcon == null) {
        break missingId;
      }

      id = R.id.navigate_back;
      ImageButton navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_home;
      RemoteButton belsarioRemoteButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonHome == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, appBar, floatingAuthProviderLogoIv,
          homeCategoryViewPager, homeContainer, homeContentLyt, homeLoadingIndicator,
          homeNavHeaderTabs, homeToolbar, homeToolbarLogo, mediaRouteButtonHome, myAccountIcon,
          navigateBack, belsarioRemoteButtonHome);
    }
    // Reached only through a break, since the block otherwise returns; converts the numeric ID
    // left in id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
