/*
 * Ad views are built by a Builder from a View, then expose a FavoriteViewHolder.
 */
package ad.display;

import android.view.View;

import app.favorites2.FavoriteViewHolder;

public interface AdView {

    interface Builder {
        Builder withView(View view);

        AdView build();
    }

    FavoriteViewHolder getAdSource();
}
