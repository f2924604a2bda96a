/*
 * Holds typed references to the views of the fragment_fxplus layout so callers can reach them
 * without repeated lookups. A caller either calls inflate, which inflates the layout and passes
 * its root to bind, or calls bind directly on a view that is already inflated. bind looks up each
 * required child by resource id in a fixed order and throws at the first one that is missing, so a
 * returned instance never holds a null view. The root must be a FitsSystemWindowsFrameLayout,
 * because bind casts it without a check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.FitsSystemWindowsFrameLayout;
import com.privoza.delta.dcgdelta.R;

public final class FragmentFxplusBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsFrameLayout rootView;

  @NonNull
  public final TextView fxplusCtaOneButton;

  @NonNull
  public final TextView fxplusCtaTwoButton;

  @NonNull
  public final TextView fxplusExistingSubscriberButton;

  @NonNull
  public final ImageView fxplusIconImageview;

  @NonNull
  public final FitsSystemWindowsFrameLayout fxplusMainContainer;

  @NonNull
  public final TextView fxplusSubtext;

  @NonNull
  public final TextView fxplusTitleText;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private FragmentFxplusBinding(@NonNull FitsSystemWindowsFrameLayout rootView,
      @NonNull TextView fxplusCtaOneButton, @NonNull TextView fxplusCtaTwoButton,
      @NonNull TextView fxplusExistingSubscriberButton, @NonNull ImageView fxplusIconImageview,
      @NonNull FitsSystemWindowsFrameLayout fxplusMainContainer, @NonNull TextView fxplusSubtext,
      @NonNull TextView fxplusTitleText, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.fxplusCtaOneButton = fxplusCtaOneButton;
    this.fxplusCtaTwoButton = fxplusCtaTwoButton;
    this.fxplusExistingSubscriberButton = fxplusExistingSubscriberButton;
    this.fxplusIconImageview = fxplusIconImageview;
    this.fxplusMainContainer = fxplusMainContainer;
    this.fxplusSubtext = fxplusSubtext;
    this.fxplusTitleText = fxplusTitleText;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FitsSystemWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is neither added to a container nor given
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, because LayoutInflater returns the
    // parent rather than the layout root when attaching, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_fxplus, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxplusBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing; if
    // only fxplus_cta_two_button is absent, the first check passes, the second breaks, and the
    // message reports that id.
    int id;
    // Any missing view breaks out of this labelled block to the exception below; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.fxplus_cta_one_button;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, which is why the main container is taken from the root by a cast instead of a
      // lookup.
      TextView fxplusCtaOneButton = ViewBindings.findChildViewById(rootView, id);
      if (fxplusCtaOneButton == null) {
        break missingId;
      }

      id = R.id.fxplus_cta_two_button;
      TextView fxplusCtaTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (fxplusCtaTwoButton == null) {
        break missingId;
      }

      id = R.id.fxplus_existing_subscriber_button;
      TextView fxplusExistingSubscriberButton = ViewBindings.findChildViewById(rootView, id);
      if (fxplusExistingSubscriberButton == null) {
        break missingId;
      }

      id = R.id.fxplus_icon_imageview;
      ImageView fxplusIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (fxplusIconImageview == null) {
        break missingId;
      }

      // The main container is the root view itself.
      FitsSystemWindowsFrameLayout fxplusMainContainer = (FitsSystemWindowsFrameLayout) rootView;

      id = R.id.fxplus_subtext;
      TextView fxplusSubtext = ViewBindings.findChildViewById(rootView, id);
      if (fxplusSubtext == null) {
        break missingId;
      }

      id = R.id.fxplus_title_text;
      TextView fxplusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fxplusTitleText == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // rootView and fxplusMainContainer end up as the same object; a root of another class has
      // already thrown ClassCastException at the earlier cast.
      return new FragmentFxplusBinding((FitsSystemWindowsFrameLayout) rootView, fxplusCtaOneButton,
          fxplusCtaTwoButton, fxplusExistingSubscriberButton, fxplusIconImageview,
          fxplusMainContainer, fxplusSubtext, fxplusTitleText, mainContent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something like id/fxplus_subtext rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
