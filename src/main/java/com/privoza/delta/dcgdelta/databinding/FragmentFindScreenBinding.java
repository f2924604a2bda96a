/*
 * Binds the fragment_find_screen layout. inflate creates the tree, and bind fetches the app bar,
 * view pager, search container, search view, tabs, tab container and toolbar by id, while the root
 * itself doubles as mainContent. Every lookup must succeed; the first absent id aborts bind with
 * an exception naming it. Callers get the whole screen from getRoot, and reach each part through
 * the final public fields.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.findscreen.LoadingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFindScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  /**
   * Same object as rootView. bind casts the root into it rather than finding a child with a
   * main_content id.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  @NonNull
  public final LoadingSearchView searchview;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout tabsContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFindScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager container,
      @NonNull CoordinatorLayout mainContent, @NonNull FrameLayout searchFragmentContainer,
      @NonNull LoadingSearchView searchview, @NonNull TabLayout tabs,
      @NonNull FrameLayout tabsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.mainContent = mainContent;
    this.searchFragmentContainer = searchFragmentContainer;
    this.searchview = searchview;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. Passing parent only shapes its layout params,
    // and attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_find_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so after a break it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Assigned without a lookup because the root is this view. This cast runs before the
      // searchview, tabs and toolbar checks, so a wrong root type throws a ClassCastException even
      // when later ids are missing.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.search_fragment_container;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchview;
      LoadingSearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the other ids, and must match the layout exactly.
      id = R.id.tabsContainer;
      FrameLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six child lookups returned a view. rootView is cast again for the
      // root field, so it and mainContent are one object.
      return new FragmentFindScreenBinding((CoordinatorLayout) rootView, appbar, container,
          mainContent, searchFragmentContainer, searchview, tabs, tabsContainer, toolbar);
    }
    // For example, with tabs missing but appbar and container present, the message ends with a
    // name of the form <package>:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
