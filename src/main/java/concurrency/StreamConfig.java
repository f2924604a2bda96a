/*
 * Holds an AuthManager alongside stream settings that start disabled with fixed endpoint and
 * client id strings; the disposable starts as Disposables.empty() so the field is never null.
 */
package concurrency;

import app.resources13.AuthManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class StreamConfig {
    private final AuthManager config;
    private boolean enabled = false;
    private String streamUrl = "https://streams-stage.adobeprimetime.com/v2/";
    private String clientId = "YOUR_APPLICATION_ID";
    private Disposable disposable = Disposables.empty();

    public StreamConfig(AuthManager authManager) {
        this.config = authManager;
    }
}
