/*
 * Holds one favorite action: the item, a source string and a Yes/No state. These are set once in
 * the constructor and exposed only through getters.
 */
package com.privoza.delta.analytics.model;

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;

public class FavoriteEvent {
    private FavoriteableItem favoriteableItem;
    private String source;
    private String state;

    /**
     * The enum is turned into its string here, so getState() returns the text rather than the
     * enum: passing YES gives "Yes". A null state throws NullPointerException at this line.
     */
    public FavoriteEvent(FavoriteableItem favoriteableItem, String source, FavoriteEventState state) {
        this.favoriteableItem = favoriteableItem;
        this.source = source;
        this.state = state.getValue();
    }

    public FavoriteableItem getFavoriteableItem() {
        return favoriteableItem;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    /**
     * The item appears under the label showItem and is printed through its own toString().
     */
    @Override
    public String toString() {
        return "FavoriteEvent{" +
                "showItem=" + favoriteableItem +
                ", source='" + source + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    public enum FavoriteEventState {
        YES("Yes"), NO("No");

        private String value;

        FavoriteEventState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
