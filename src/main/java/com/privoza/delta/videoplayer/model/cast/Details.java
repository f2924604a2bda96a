package com.privoza.delta.videoplayer.model.cast;

import com.google.gson.annotations.Expose;

/**
 * The "details" part of the cast analytics message; it carries the host and account data.
 */
public class Details {
    @Expose
    private Data data;

    /**
     * @return The data
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Details withData(Data data) {
        this.data = data;
        return this;
    }
}
