/*
 * Records in PrefsStore when each CardEvent card was last shown, as a wall-clock millisecond stamp
 * keyed by the enum constant's name, and reports how long ago that was. markShown writes both the
 * card's own key and the shared ANY key, so ANY follows the latest show of any card. wasShown,
 * hoursSince and daysSince read those stamps back and treat a stored 0 as never shown. resetAll
 * removes the stored keys one by one.
 */
package tv.belsario.ui.cards;

import androidx.annotation.NonNull;

import java.util.Date;

import tv.belsario.devices.state.PrefsStore;

/**
 * Tracks when an informational card was shown in {@link tv.belsario.devices.state.PrefsStore} using {@link CardEvent}
 */
public class CardDismissTracker {
    /**
     * Kept only in memory and set by markShown; resetAll does not clear it, and each new tracker
     * starts with false.
     */
    public boolean anyCardShown = false;

    /**
     * Every key is listed by hand, so a CardEvent constant missing from this list keeps its stamp
     * through a reset.
     */
    public void resetAll() {
        PrefsStore.remove(CardEvent.ANY.name());
        PrefsStore.remove(CardEvent.CAST_INTRODUCTION.name());
        PrefsStore.remove(CardEvent.SMART_INSTALL.name());
        PrefsStore.remove(CardEvent.FINDING_DEVICE.name());
        PrefsStore.remove(CardEvent.DEVICE_SELECTION.name());
        PrefsStore.remove(CardEvent.PAIRING.name());
        PrefsStore.remove(CardEvent.MANUAL_APP_INSTALL.name());
        PrefsStore.remove(CardEvent.GUIDED_APP_INSTALL.name());
        PrefsStore.remove(CardEvent.APP_INSTALL.name());
        PrefsStore.remove(CardEvent.DEVICE_STATUS.name());
        PrefsStore.remove(CardEvent.PLAYER.name());
        PrefsStore.remove(CardEvent.UNEXTENDED_PLAYER.name());
    }


    public void markShown(@NonNull CardEvent cardEvent) {
        if (cardEvent != null) {
            anyCardShown = true;
            PrefsStore.putLong(CardEvent.ANY.name(), new Date().getTime());
            // The ANY stamp and the card stamp come from two separate Date calls, so they can
            // differ by a few milliseconds.
            PrefsStore.putLong(cardEvent.name(), new Date().getTime());
        }
    }

    public boolean wasShown(@NonNull CardEvent cardEvent) {
        // Only a positive stamp counts as shown, the same rule the zero checks in hoursSince and
        // daysSince rely on.
        return PrefsStore.getLong(cardEvent.name()) > 0;
    }

    /**
     * 876,000 hours, about 100 years, returned when there is no stamp, so any "at least N hours
     * since" test passes for a card that was never shown.
     */
    private static final int MAX_HOURS_VALUE = 100 * 365 * 24;
    public long hoursSince(@NonNull CardEvent cardEvent) {
        if (cardEvent == null)
            return MAX_HOURS_VALUE;
        long time = PrefsStore.getLong(cardEvent.name());
        if (time == 0)
            return MAX_HOURS_VALUE;
        // Integer division truncates, so a stamp 5,399,999 ms old gives 1 hour, not 1.5; a stamp
        // later than now gives a negative result.
        return (new Date().getTime() - time)/(1000*60*60);
    }

    private static final int MAX_DAYS_VALUE = 100 * 365;
    public long daysSince(@NonNull CardEvent cardEvent) {
        if (cardEvent == null)
            return MAX_DAYS_VALUE;
        long time = PrefsStore.getLong(cardEvent.name());
        if (time == 0)
            return MAX_DAYS_VALUE;
        // There are 86,400,000 ms in a day and the result truncates the same way, so a stamp
        // 200,000,000 ms old gives 2 days.
        return (new Date().getTime() - time)/(1000*60*60*24);
    }
}
