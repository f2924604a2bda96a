/*
 * Callbacks a BLWebView listener receives as the page reports overlay, microsite and ad-load
 * events.
 */
package com.branelio.blsdk.UI;

public interface BLWebViewEventListener {
    void BLWebViewOverlayDidOpen();
    void BLWebViewOverlayDidClose();
    void BLWebViewMicrositeDidOpen();
    void BLWebViewMicrositeDidClose();
    void BLWebViewDidLoad();
    void BLWebViewUnAvailable();
}
