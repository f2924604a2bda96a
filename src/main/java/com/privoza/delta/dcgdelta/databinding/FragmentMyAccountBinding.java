/*
 * Holds the views of one inflated my-account screen as final fields so callers reach them without
 * repeated lookups. Control runs from inflate to bind to the private constructor. inflate builds
 * the tree from R.layout.fragment_my_account, optionally attaches it to a parent, and passes the
 * root to bind. bind finds each required child by id and throws if any is absent, so a binding
 * exists only when every field is set. After construction an instance holds only these references
 * and never reassigns them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.myaccount.MyAccountItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind sets this and mainContent to the same
   * object, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutThisApp;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView buttonStore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView doNotSell;

  @NonNull
  public final TextView doNotSellLink;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageTvProvider;

  @NonNull
  public final LinearLayout linearHelpGroup;

  /**
   * bind does not look this up by id but assigns the root itself here, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout myProfileLayout;

  @NonNull
  public final TextView nielsenTrackingLink;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView textExtra;

  @NonNull
  public final TextView textFavorites;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textLegal;

  @NonNull
  public final TextView textMyProfile;

  @NonNull
  public final TextView textMyProfileEmail;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final TextView textSendFeedback;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final TextView textTvProvider;

  @NonNull
  public final TextView textTvProviderSignOut;

  /**
   * Found by R.id.toolbar, the same id FragmentMyProfileBinding looks up; each bind searches only
   * the root it is given, so the two screens never pick up each other's toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  @NonNull
  public final LinearLayout tvProviderLayout;

  /**
   * Typed as MyAccountItem, so the view with this id must be that class or a subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyAccountItem tvProviderSignIn;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * has succeeded.
   */
  private FragmentMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutThisApp, @NonNull AppBarLayout appbar,
      @NonNull ImageView buttonStore, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull NestedScrollView container, @NonNull TextView doNotSell,
      @NonNull TextView doNotSellLink, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageTvProvider, @NonNull LinearLayout linearHelpGroup,
      @NonNull ConstraintLayout mainContent, @NonNull LinearLayout myProfileLayout,
      @NonNull TextView nielsenTrackingLink, @NonNull LinearLayout profileLayout,
      @NonNull TextView textExtra, @NonNull TextView textFavorites, @NonNull TextView textHelp,
      @NonNull TextView textLegal, @NonNull TextView textMyProfile,
      @NonNull TextView textMyProfileEmail, @NonNull TextView textNotifications,
      @NonNull TextView textSendFeedback, @NonNull TextView textSettings,
      @NonNull TextView textTvProvider, @NonNull TextView textTvProviderSignOut,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTextView,
      @NonNull LinearLayout tvProviderLayout, @NonNull MyAccountItem tvProviderSignIn) {
    this.rootView = rootView;
    this.aboutThisApp = aboutThisApp;
    this.appbar = appbar;
    this.buttonStore = buttonStore;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.doNotSell = doNotSell;
    this.doNotSellLink = doNotSellLink;
    this.fragmentContainer = fragmentContainer;
    this.imageTvProvider = imageTvProvider;
    this.linearHelpGroup = linearHelpGroup;
    this.mainContent = mainContent;
    this.myProfileLayout = myProfileLayout;
    this.nielsenTrackingLink = nielsenTrackingLink;
    this.profileLayout = profileLayout;
    this.textExtra = textExtra;
    this.textFavorites = textFavorites;
    this.textHelp = textHelp;
    this.textLegal = textLegal;
    this.textMyProfile = textMyProfile;
    this.textMyProfileEmail = textMyProfileEmail;
    this.textNotifications = textNotifications;
    this.textSendFeedback = textSendFeedback;
    this.textSettings = textSettings;
    this.textTvProvider = textTvProvider;
    this.textTvProviderSignOut = textTvProviderSignOut;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
    this.tvProviderLayout = tvProviderLayout;
    this.tvProviderSignIn = tvProviderSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, which is also the value of mainContent.
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not built for any container
    // and nothing is attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root, and bind needs the root. The parent is still passed so the root's
    // layout parameters are created for that parent type.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is assigned before each search, so a break leaves id holding the first view found
    // missing. The checks run in this fixed order and stop there, so later ids are never checked
    // in a failing call.
    missingId: {
      id = R.id.about_this_app;
      // findChildViewById searches the views below rootView and returns null if none has this id.
      // The result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException here instead of being reported as missing.
      TextView aboutThisApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutThisApp == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_store;
      ImageView buttonStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonStore == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.do_not_sell;
      TextView doNotSell = ViewBindings.findChildViewById(rootView, id);
      if (doNotSell == null) {
        break missingId;
      }

      id = R.id.do_not_sell_link;
      TextView doNotSellLink = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellLink == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_tv_provider;
      ImageView imageTvProvider = ViewBindings.findChildViewById(rootView, id);
      if (imageTvProvider == null) {
        break missingId;
      }

      id = R.id.linear_help_group;
      LinearLayout linearHelpGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearHelpGroup == null) {
        break missingId;
      }

      // The root is used as mainContent directly, because the child search does not match the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here, but only
      // after the ten lookups above have all succeeded.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.my_profile_layout;
      LinearLayout myProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLayout == null) {
        break missingId;
      }

      id = R.id.nielsen_tracking_link;
      TextView nielsenTrackingLink = ViewBindings.findChildViewById(rootView, id);
      if (nielsenTrackingLink == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.text_extra;
      TextView textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      id = R.id.text_favorites;
      TextView textFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textFavorites == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_legal;
      TextView textLegal = ViewBindings.findChildViewById(rootView, id);
      if (textLegal == null) {
        break missingId;
      }

      id = R.id.text_my_profile;
      TextView textMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textMyProfile == null) {
        break missingId;
      }

      id = R.id.text_my_profile_email;
      TextView textMyProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (textMyProfileEmail == null) {
        break missingId;
      }

      id = R.id.text_notifications;
      TextView textNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.text_send_feedback;
      TextView textSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textSendFeedback == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.text_tv_provider;
      TextView textTvProvider = ViewBindings.findChildViewById(rootView, id);
      if (textTvProvider == null) {
        break missingId;
      }

      id = R.id.text_tv_provider_sign_out;
      TextView textTvProviderSignOut = ViewBindings.findChildViewById(rootView, id);
      if (textTvProviderSignOut == null) {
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

      id = R.id.tv_provider_layout;
      LinearLayout tvProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderLayout == null) {
        break missingId;
      }

      id = R.id.tv_provider_sign_in;
      MyAccountItem tvProviderSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderSignIn == null) {
        break missingId;
      }

      // This is reached only when all 28 lookups found a view. Casting rootView again for the root
      // field cannot fail, since the same cast already succeeded for mainContent.
      return new FragmentMyAccountBinding((ConstraintLayout) rootView, aboutThisApp, appbar,
          buttonStore, collapsingToolbarLayout, container, doNotSell, doNotSellLink,
          fragmentContainer, imageTvProvider, linearHelpGroup, mainContent, myProfileLayout,
          nielsenTrackingLink, profileLayout, textExtra, textFavorites, textHelp, textLegal,
          textMyProfile, textMyProfileEmail, textNotifications, textSendFeedback, textSettings,
          textTvProvider, textTvProviderSignOut, toolbar, toolbarTextView, tvProviderLayout,
          tvProviderSignIn);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry. For
    // example, if toolbar were absent, the message would end in package:id/toolbar rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch, and no binding is returned with
    // a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
