/*
 * Holds typed references to the views of the fragment_onboarding_favorites layout so callers need
 * not look them up by id. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child in a fixed order and creates the object through the private
 * constructor, which nothing else in the class calls. If a required child is absent, bind throws a
 * NullPointerException naming that id and returns no binding at all. Every field is final and set
 * once, so a binding stays tied to the one tree it was built from.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentOnboardingFavoritesBinding implements ViewBinding {
  /**
   * bind stores the same root object here and in onboardingFavoritesContent, so both fields refer
   * to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSaveFavorites;

  @NonNull
  public final ConstraintLayout onboardingFavoritesContent;

  @NonNull
  public final LoaderImageView progressbarOnboardingFavorites;

  @NonNull
  public final RecyclerView recyclerviewOnboardingFavorites;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewOnboardingFavoritesSubtitle;

  @NonNull
  public final TextView textviewOnboardingFavoritesTitle;

  @NonNull
  public final LinearLayout textviewOnboardingFavoritesTitleContainer;

  private FragmentOnboardingFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSaveFavorites, @NonNull ConstraintLayout onboardingFavoritesContent,
      @NonNull LoaderImageView progressbarOnboardingFavorites,
      @NonNull RecyclerView recyclerviewOnboardingFavorites, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewOnboardingFavoritesSubtitle,
      @NonNull TextView textviewOnboardingFavoritesTitle,
      @NonNull LinearLayout textviewOnboardingFavoritesTitleContainer) {
    this.rootView = rootView;
    this.buttonSaveFavorites = buttonSaveFavorites;
    this.onboardingFavoritesContent = onboardingFavoritesContent;
    this.progressbarOnboardingFavorites = progressbarOnboardingFavorites;
    this.recyclerviewOnboardingFavorites = recyclerviewOnboardingFavorites;
    this.scrollview = scrollview;
    this.textviewOnboardingFavoritesSubtitle = textviewOnboardingFavoritesSubtitle;
    this.textviewOnboardingFavoritesTitle = textviewOnboardingFavoritesTitle;
    this.textviewOnboardingFavoritesTitleContainer = textviewOnboardingFavoritesTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentOnboardingFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params that fit parent
    // without adding the view. Attaching is done by hand below so that the layout root, which bind
    // expects, is what comes back.
    View root = inflater.inflate(R.layout.fragment_onboarding_favorites, parent, false);
    // attachToParent must be false when parent is null, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFavoritesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Lookups stop at the first miss. If both the progress bar and the scroll view are absent, id
    // still holds progressbar_onboarding_favorites and only that name is reported.
    missingId: {
      id = R.id.button_save_favorites;
      TextView buttonSaveFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveFavorites == null) {
        break missingId;
      }

      // The content container is the root view itself, so it is cast rather than searched for. A
      // root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout onboardingFavoritesContent = (ConstraintLayout) rootView;

      id = R.id.progressbar_onboarding_favorites;
      LoaderImageView progressbarOnboardingFavorites = ViewBindings.findChildViewById(rootView, id);
      if (progressbarOnboardingFavorites == null) {
        break missingId;
      }

      id = R.id.recyclerview_onboarding_favorites;
      RecyclerView recyclerviewOnboardingFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOnboardingFavorites == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_onboarding_favorites_subtitle;
      TextView textviewOnboardingFavoritesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnboardingFavoritesSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_onboarding_favorites_title;
      TextView textviewOnboardingFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnboardingFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.textview_onboarding_favorites_title_container;
      LinearLayout textviewOnboardingFavoritesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (textviewOnboardingFavoritesTitleContainer == null) {
        break missingId;
      }

      return new FragmentOnboardingFavoritesBinding((ConstraintLayout) rootView, buttonSaveFavorites,
          onboardingFavoritesContent, progressbarOnboardingFavorites, recyclerviewOnboardingFavorites,
          scrollview, textviewOnboardingFavoritesSubtitle, textviewOnboardingFavoritesTitle,
          textviewOnboardingFavoritesTitleContainer);
    }
    // Reached only through a break, so id always holds the id that was last looked up and not
    // found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
