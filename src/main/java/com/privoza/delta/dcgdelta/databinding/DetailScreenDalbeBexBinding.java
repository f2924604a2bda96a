/*
 * Binds the action-tray views from detail_screen_action_tray. Unlike a self-contained binding,
 * inflate attaches the layout straight into a required parent and then binds that parent. The root
 * is therefore the caller's ViewGroup, not a view owned by this layout. bind finds a
 * DownloadDalbeBexStatusView and seven further children, wraps each of the seven in its own item
 * binding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.downloads.DownloadDalbeBexStatusView;

public final class DetailScreenDalbeBexBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DownloadDalbeBexStatusView downloads;

  @NonNull
  public final ItemDalbeBexFavoritesBinding favorites;

  @NonNull
  public final ItemDalbeBexFavoritesCircleBinding favoritesCircle;

  @NonNull
  public final ItemDalbeBexRemindersBinding reminders;

  @NonNull
  public final ItemDalbeBexRemindersCircleBinding remindersCircle;

  @NonNull
  public final ItemDalbeBexShareBinding share;

  @NonNull
  public final ItemDalbeBexTrailerBinding trailer;

  @NonNull
  public final ItemDalbeBexWatchlistBinding watchlist;

  private DetailScreenDalbeBexBinding(@NonNull View rootView,
      @NonNull DownloadDalbeBexStatusView downloads,
      @NonNull ItemDalbeBexFavoritesBinding favorites,
      @NonNull ItemDalbeBexFavoritesCircleBinding favoritesCircle,
      @NonNull ItemDalbeBexRemindersBinding reminders,
      @NonNull ItemDalbeBexRemindersCircleBinding remindersCircle,
      @NonNull ItemDalbeBexShareBinding share, @NonNull ItemDalbeBexTrailerBinding trailer,
      @NonNull ItemDalbeBexWatchlistBinding watchlist) {
    this.rootView = rootView;
    this.downloads = downloads;
    this.favorites = favorites;
    this.favoritesCircle = favoritesCircle;
    this.reminders = reminders;
    this.remindersCircle = remindersCircle;
    this.share = share;
    this.trailer = trailer;
    this.watchlist = watchlist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenDalbeBexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before inflating. There is no overload without a
    // parent, since the layout is always added to one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the bind that follows
    // searches parent for them.
    inflater.inflate(R.layout.detail_screen_action_tray, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailScreenDalbeBexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order downloads, favorites, favorites_circle, reminders,
    // reminders_circle, share, trailer, watchlist, and id keeps the current one. So a missing
    // share gives a message ending in id/share after five successful lookups.
    missingId: {
      id = R.id.downloads;
      DownloadDalbeBexStatusView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.favorites;
      View favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }
      // Each child is bound right after it is found. Anything a nested bind throws stops this
      // method before later siblings are searched.
      ItemDalbeBexFavoritesBinding binding_favorites = ItemDalbeBexFavoritesBinding.bind(favorites);

      id = R.id.favorites_circle;
      View favoritesCircle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCircle == null) {
        break missingId;
      }
      ItemDalbeBexFavoritesCircleBinding binding_favoritesCircle = ItemDalbeBexFavoritesCircleBinding.bind(favoritesCircle);

      id = R.id.reminders;
      View reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }
      ItemDalbeBexRemindersBinding binding_reminders = ItemDalbeBexRemindersBinding.bind(reminders);

      id = R.id.reminders_circle;
      View remindersCircle = ViewBindings.findChildViewById(rootView, id);
      if (remindersCircle == null) {
        break missingId;
      }
      ItemDalbeBexRemindersCircleBinding binding_remindersCircle = ItemDalbeBexRemindersCircleBinding.bind(remindersCircle);

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      ItemDalbeBexShareBinding binding_share = ItemDalbeBexShareBinding.bind(share);

      id = R.id.trailer;
      View trailer = ViewBindings.findChildViewById(rootView, id);
      if (trailer == null) {
        break missingId;
      }
      ItemDalbeBexTrailerBinding binding_trailer = ItemDalbeBexTrailerBinding.bind(trailer);

      id = R.id.watchlist;
      View watchlist = ViewBindings.findChildViewById(rootView, id);
      if (watchlist == null) {
        break missingId;
      }
      ItemDalbeBexWatchlistBinding binding_watchlist = ItemDalbeBexWatchlistBinding.bind(watchlist);

      // rootView is passed on uncast, so any View that contains all eight ids can be bound.
      return new DetailScreenDalbeBexBinding(rootView, downloads, binding_favorites,
          binding_favoritesCircle, binding_reminders, binding_remindersCircle, binding_share,
          binding_trailer, binding_watchlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
