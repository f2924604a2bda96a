/*
 * Collects formatted messages in two lists, infos and reasons. merge appends another log's entries
 * to both lists, and getAllMessages returns a new list with every info before every reason.
 */
package app.decision.reasons;

import java.util.ArrayList;
import java.util.List;

public class ReasonLog {
    protected final List  infos = new ArrayList();
    protected final List  reasons = new ArrayList();

    public void addInfo(String format, Object... args) {
        String info = String.format(format, args);
        infos.add(info);
    }

    /**
     * Returns the formatted text so the caller can also use it directly.
     */
    public String addReason(String format, Object... args) {
        String reason = String.format(format, args);
        reasons.add(reason);
        return reason;
    }

    public void merge(ReasonLog other) {
        infos.addAll(other.infos);
        reasons.addAll(other.reasons);
    }

    public List getAllMessages() {
        List all = new ArrayList(infos);
        all.addAll(reasons);
        return all;
    }

}
