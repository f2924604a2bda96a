/*
 * Binds the fragment_generic_webview layout, whose root is a ConstraintLayout, to typed fields for
 * a WebView, a URL text view, back, forward, refresh and close buttons, a Space and a Group.
 * inflate creates the tree, adds it to a parent if asked, and passes it to bind. bind resolves the
 * eight children by id in a fixed order and returns the binding only when all are present.
 * Otherwise it throws NullPointerException naming the first absent id.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.R;

public final class FragmentGenericWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView webUrl;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageButton webViewBack;

  @NonNull
  public final ImageButton webViewCloseButton;

  /**
   * A Space draws nothing; the layout can only use it to position other views.
   */
  @NonNull
  public final Space webViewControlsBackground;

  /**
   * A ConstraintLayout Group passes its visibility and elevation on to the views it references, so
   * one call can show or hide several of them together.
   */
  @NonNull
  public final Group webViewControlsGroup;

  @NonNull
  public final ImageButton webViewForward;

  @NonNull
  public final ImageButton webViewRefresh;

  private FragmentGenericWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView webUrl, @NonNull WebView webView, @NonNull ImageButton webViewBack,
      @NonNull ImageButton webViewCloseButton, @NonNull Space webViewControlsBackground,
      @NonNull Group webViewControlsGroup, @NonNull ImageButton webViewForward,
      @NonNull ImageButton webViewRefresh) {
    this.rootView = rootView;
    this.webUrl = webUrl;
    this.webView = webView;
    this.webViewBack = webViewBack;
    this.webViewCloseButton = webViewCloseButton;
    this.webViewControlsBackground = webViewControlsBackground;
    this.webViewControlsGroup = webViewControlsGroup;
    this.webViewForward = webViewForward;
    this.webViewRefresh = webViewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; adding to it is a separate step, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_generic_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eight lookups, so breaking out of the block at any
    // check leaves the failing id in place for the error message.
    missingId: {
      id = R.id.web_url;
      TextView webUrl = ViewBindings.findChildViewById(rootView, id);
      if (webUrl == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_back;
      ImageButton webViewBack = ViewBindings.findChildViewById(rootView, id);
      if (webViewBack == null) {
        break missingId;
      }

      id = R.id.web_view_close_button;
      ImageButton webViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewCloseButton == null) {
        break missingId;
      }

      id = R.id.web_view_controls_background;
      Space webViewControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (webViewControlsBackground == null) {
        break missingId;
      }

      id = R.id.web_view_controls_group;
      Group webViewControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (webViewControlsGroup == null) {
        break missingId;
      }

      id = R.id.web_view_forward;
      ImageButton webViewForward = ViewBindings.findChildViewById(rootView, id);
      if (webViewForward == null) {
        break missingId;
      }

      id = R.id.web_view_refresh;
      ImageButton webViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webViewRefresh == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentGenericWebviewBinding((ConstraintLayout) rootView, webUrl, webView,
          webViewBack, webViewCloseButton, webViewControlsBackground, webViewControlsGroup,
          webViewForward, webViewRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
