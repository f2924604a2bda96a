/*
 * Binds the previews layout, whose FrameLayout root has nine required descendants: three image
 * buttons, two guidelines, a ConstraintLayout, a PipIndicatorView, an AutoPlayRecyclerView and a
 * title. inflate builds the view tree from the layout resource and passes the root to bind. bind
 * resolves each child by ID in declaration order and throws on the first one that is absent. Only
 * when every lookup succeeds does it cast the root and call the private constructor, so a
 * constructed binding never holds a null view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.view.PipIndicatorView;

public final class FragmentPreviewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonNavLeft;

  @NonNull
  public final ImageView buttonNavRight;

  /**
   * Guidelines draw nothing on screen, yet both are required: removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline cardEdgeLeft;

  @NonNull
  public final Guideline cardEdgeRight;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * A project view type; the generic lookup returns it without an explicit cast, so a view of
   * another type under this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PipIndicatorView pips;

  @NonNull
  public final AutoPlayRecyclerView recycler;

  @NonNull
  public final TextView title;

  private FragmentPreviewsBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView buttonNavLeft, @NonNull ImageView buttonNavRight,
      @NonNull Guideline cardEdgeLeft, @NonNull Guideline cardEdgeRight,
      @NonNull ConstraintLayout mainContent, @NonNull PipIndicatorView pips,
      @NonNull AutoPlayRecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNavLeft = buttonNavLeft;
    this.buttonNavRight = buttonNavRight;
    this.cardEdgeLeft = cardEdgeLeft;
    this.cardEdgeRight = cardEdgeRight;
    this.mainContent = mainContent;
    this.pips = pips;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_previews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break, so the message names the first
    // absent view in this order. For example, with both pips and title gone, pips is reported.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_nav_left;
      ImageView buttonNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavLeft == null) {
        break missingId;
      }

      id = R.id.button_nav_right;
      ImageView buttonNavRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavRight == null) {
        break missingId;
      }

      id = R.id.card_edge_left;
      Guideline cardEdgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardEdgeLeft == null) {
        break missingId;
      }

      id = R.id.card_edge_right;
      Guideline cardEdgeRight = ViewBindings.findChildViewById(rootView, id);
      if (cardEdgeRight == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pips;
      PipIndicatorView pips = ViewBindings.findChildViewById(rootView, id);
      if (pips == null) {
        break missingId;
      }

      id = R.id.recycler;
      AutoPlayRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentPreviewsBinding((FrameLayout) rootView, buttonClose, buttonNavLeft,
          buttonNavRight, cardEdgeLeft, cardEdgeRight, mainContent, pips, recycler, title);
    }
    // Only reached by a break; getResourceName maps the saved ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
