/*
 * Binds the item_action_tray_downloads layout, exposing its ConstraintLayout root, a download
 * ImageView and its TextView caption. inflate creates the root, optionally attaches it, and hands
 * it to bind, which looks up the two children by ID in order. A missing child ends in a
 * NullPointerException whose message names the missing resource. All three fields are final and
 * set only in the private constructor.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemDalbeBexDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadIconText;

  private ItemDalbeBexDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadIconText) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.downloadIconText = downloadIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the item root rather than the parent;
    // attaching is then done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early with break skips construction and reaches the error path with id
    // naming the missing view. For example, if download_icon is missing, download_icon_text is
    // never looked up.
    missingId: {
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_icon_text;
      TextView downloadIconText = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ItemDalbeBexDownloadsBinding((ConstraintLayout) rootView, downloadIcon,
          downloadIconText);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
