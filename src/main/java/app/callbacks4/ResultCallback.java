package app.callbacks4;

import app.auth.ProductPlan;

/** Callback delivering loaded product plans. */
public interface ResultCallback {
    /**
     * Delivers one plan per call; null handling is left to the implementer.
     */
    void onLoaded(ProductPlan plan);
}
