/*
 * Binds a layout with a LinearLayout root to typed fields for an ImageView, a FrameLayout, a
 * RecyclerView, a Toolbar, a TextView and a plain View. inflate always uses
 * R.layout.fragment_legal_landing, so changes to that layout's IDs or view types must be matched
 * here. bind resolves the six children in order and throws on the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * The root type here is LinearLayout, which getRoot returns, and bind's cast requires the layout
 * root to be one.
 */
public final class FragmentWelmeTecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView legalCookiesLogo;

  @NonNull
  public final FrameLayout listItems;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  /**
   * Typed only as View, so the lookup accepts any widget with this ID, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private FragmentWelmeTecBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView legalCookiesLogo, @NonNull FrameLayout listItems,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTextView, @NonNull View view) {
    this.rootView = rootView;
    this.legalCookiesLogo = legalCookiesLogo;
    this.listItems = listItems;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelmeTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_legal_landing unattached, then adds it to parent only if asked; parent must
   * be non-null in that case.
   */
  @NonNull
  public static FragmentWelmeTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is legal_cookies_logo, list_items, recycler_view, toolbar, toolbar_text_view, view. For
   * example, a layout missing toolbar reaches the break with id set to R.id.toolbar after three
   * successful lookups, and toolbar_text_view and view are never checked.
   */
  @NonNull
  public static FragmentWelmeTecBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.legal_cookies_logo;
      ImageView legalCookiesLogo = ViewBindings.findChildViewById(rootView, id);
      if (legalCookiesLogo == null) {
        break missingId;
      }

      id = R.id.list_items;
      FrameLayout listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentWelmeTecBinding((LinearLayout) rootView, legalCookiesLogo, listItems,
          recyclerView, toolbar, toolbarTextView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
