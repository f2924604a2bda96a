/*
 * Extends the shared screen model with the raw "types" JSON, kept unparsed as a JsonElement, and a
 * query string that starts empty.
 */
package com.privoza.delta.network.model.search;

import com.privoza.delta.network.model.shared.AbstractScreen;
import com.google.gson.JsonElement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponse extends AbstractScreen {

    // Defaults to an empty string so it is never null.
    public String query = "";

    @Expose
    @SerializedName("types")
    public JsonElement types;

    /**
     * Copy constructor: hands the source to the superclass copy, then points at the same types
     * element; query is not copied and starts as an empty string.
     */
    public SearchResponse(SearchResponse searchResponse) {
        super(searchResponse);
        this.types = searchResponse.types;
    }

    public SearchResponse() {
    }

    public JsonElement getTypes() {
        return types;
    }
}
