/*
 * Holds one ad verification entry built from the parser's pending state: vendor, resource list,
 * tracking event map and parameter string. Each instance owns its own EventBus. attachSession
 * subscribes a listener to that bus and records the session. isValid checks that there is enough
 * to run the verification, and toString renders every part as indented text.
 */
package vast2;

import java.util.List;
import java.util.Map;

import app.util8.MarkupIndenter;

public final class AdVerification2 {
    private final String vendor;
    private final List resources;
    private final Map events;
    private final String parameters;
    private final EventBus sessionState;
    private SessionHost session;

    /**
     * The list and map are taken by reference from the parser state, not copied, so later changes
     * to that state show through here.
     */
    AdVerification2(VastParser.AdState pendingVerification) {
        this.vendor = pendingVerification.vendor;
        this.resources = pendingVerification.verificationResources;
        this.events = pendingVerification.trackingMap;
        this.parameters = pendingVerification.verificationParameters;
        this.sessionState = new EventBus();
        this.session = null;
    }

    /**
     * Valid only with a non-null vendor and at least one resource; the events and parameters are
     * not checked.
     */
    public boolean isValid() {
        if (this.vendor != null) {
            List list = this.resources;
            if (!(list == null || list.isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call adds the given listener to this verification's own bus, and any earlier session is
     * replaced.
     */
    void attachSession(SessionHost session, EventListener eventListener) {
        this.sessionState.subscribe(eventListener);
        this.session = session;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("\n--- Ad Verification:\n - Vendor:");
        sb.append(this.vendor);
        sb.append("\n - Resources:");
        for (AdProperty resource : (List<AdProperty>) this.resources) {
            sb.append("\n");
            sb.append(MarkupIndenter.indentLines(resource));
        }
        StringBuilder sb2 = new StringBuilder();
        // The events heading is printed only when there is at least one event, so an empty map
        // adds nothing to the output.
        if (this.events.size() > 0) {
            sb2.append("\n - Verification events:");
            for (Object entry : this.events.entrySet()) {
                sb2.append(MarkupIndenter.indentLines("\n " + entry.toString()));
            }
        }
        sb.append(sb2);
        sb.append("\n - VerificationParameters:");
        sb.append(this.parameters);
        return sb.toString();
    }

}
