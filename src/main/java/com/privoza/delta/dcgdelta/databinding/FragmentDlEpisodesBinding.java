/*
 * Binds the views of the fragment_dl_episodes layout into final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root that is already inflated. bind checks each required view in a fixed order and builds the
 * instance only when every one is found. The root also serves as mainContent, so those two fields
 * and getRoot all refer to one ConstraintLayout.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding class for the {@code fragment_dl_episodes.xml} layout file. It provides
 * access to the views declared in the associated layout file.
 */
public final class FragmentDlEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView downloadsRv;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarIcBack;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDlEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView downloadsRv, @NonNull ConstraintLayout mainContent,
      @NonNull LinearLayout toolbar, @NonNull ImageView toolbarIcBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.downloadsRv = downloadsRv;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.toolbarIcBack = toolbarIcBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always runs on the inflated root itself, and
    // addView then attaches it if asked. A given parent still supplies the root's layout params. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dl_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // first view that was not found.
    missingId: {
      id = R.id.downloads_rv;
      RecyclerView downloadsRv = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRv == null) {
        break missingId;
      }

      // mainContent is the root itself, not a child lookup, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_ic_back;
      ImageView toolbarIcBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentDlEpisodesBinding((ConstraintLayout) rootView, downloadsRv, mainContent,
          toolbar, toolbarIcBack, toolbarTitle);
    }
    // getResourceName turns the int id into its resource name for the message. For example, if
    // only toolbar_title is absent, the first three checks pass and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
