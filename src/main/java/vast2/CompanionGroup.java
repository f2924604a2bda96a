package vast2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.util8.MarkupIndenter;

/**
 * Holds zero or more Companions for an advert.
 */
final class CompanionGroup {
    private final List companions;

    private final String adId;

    /**
     * Constructs this CompanionGroup object with its associated Companions.
     *
     * @param adId      the id of the advert these companions belong to
     * @param companions the collection of companions
     */

    CompanionGroup(final String adId, List companions) {
        this.adId = adId;

        // A null list becomes empty. Otherwise a read-only view over the caller's list is stored.
        this.companions = (companions == null) ?
                Collections.emptyList() : Collections.unmodifiableList(companions);
    }

    CompanionGroup() {
        adId = null;
        this.companions = Collections.emptyList();
    }


    private void notifyCompanions(int durationMS) {
        for (Companion companion : (List<Companion>) companions) {
            companion.notify(durationMS);
        }
    }

    List getCompanions() {
        return Collections.unmodifiableList(companions);
    }

    /**
     * Passes the duration to every companion on a background thread.
     *
     * @param breakDurationMS the duration in milliseconds
     */
    void notifyCompanionsAsync(int breakDurationMS) {
        // A fresh single-thread executor per call. shutdown() still lets the queued task run, and
        // then the thread ends.
        final ScheduledExecutorService executor =
                Executors.newSingleThreadScheduledExecutor();

        executor.schedule(() -> notifyCompanions(breakDurationMS),
                0, TimeUnit.MILLISECONDS);

        executor.shutdown();
    }

    @Override
    public String toString() {
        if (companions.isEmpty()) {
            return "";
        }
        else {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--- Companion Ads required:").append(adId);

            for (Companion companion : (List<Companion>) companions) {
                sb.append(MarkupIndenter.indentLines(companion));
            }

            return sb.toString();
        }
    }
}
