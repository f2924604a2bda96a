// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// One ad session: keeps its configuration, context, ad view, friendly obstructions and whether it has
// started or finished. It measures nothing and sends nothing.
package com.iab.omid.library.fox.adsession;

import android.view.View;

import com.iab.omid.library.fox.Omid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {

    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final List<WeakReference<View>> friendlyObstructions = new ArrayList<>();
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * Sessions can only be created once OM has been activated.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("AdSessionConfiguration is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("AdSessionContext is null");
        }
        return new AdSession(configuration, context);
    }

    /**
     * A null view is accepted and leaves the session without an ad view. Ignored once finished.
     */
    public void registerAdView(View view) {
        if (finished) {
            return;
        }
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view) {
        if (finished || view == null) {
            return;
        }
        for (WeakReference<View> obstruction : friendlyObstructions) {
            if (obstruction.get() == view) {
                return;
            }
        }
        friendlyObstructions.add(new WeakReference<>(view));
    }

    /**
     * Starts the session once; a finished session does not start again.
     */
    public void start() {
        if (!finished) {
            started = true;
        }
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        adView.clear();
        friendlyObstructions.clear();
    }

    /**
     * Whether events sent now belong to a running session; the stand-in's event classes ask this.
     */
    public boolean isRunning() {
        return started && !finished;
    }

    @Override
    public String toString() {
        return "AdSession[" + configuration + "; " + context + "; started=" + started + ", finished=" + finished
                + ", adView=" + (adView.get() != null) + ", obstructions=" + friendlyObstructions.size() + "]";
    }
}
