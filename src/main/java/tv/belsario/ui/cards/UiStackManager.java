/*
 * Keeps a stack of card fragments shown inside a remote activity: each show method builds a card
 * through UiManager, records it with CardDismissTracker and pushes it into FragmentStack.
 * Activities are registered through setPresentedActivity and held only by weak references, so the
 * getters return null once an activity is collected or release has run. A card pushed while no
 * remote activity is reachable is queued, and RemoteActivity is started from the presented
 * activity; executePendingTransactions must then run, after the remote activity is registered, to
 * push the queued cards. Dismissals are applied at once, or collected by markForDismissal and
 * applied later by pruneDismissedCards.
 */
package tv.belsario.ui.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tv.belsario.R;
import tv.belsario.api.RemoteActivity;
import tv.belsario.api.BelsarioContext;
import tv.belsario.ui.UiManager;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.base.FragmentController;
import tv.belsario.ui.presentations.views.cards.appinstall.AppInstallContract;
import tv.belsario.ui.presentations.views.cards.castintroduction.CastIntroductionContract;
import tv.belsario.ui.presentations.views.cards.devicestatus.DeviceStatusContract;
import tv.belsario.ui.presentations.views.cards.deviceselection.DeviceSelectionContract;
import tv.belsario.ui.presentations.finddevice.FindDeviceContract;
import tv.belsario.ui.presentations.views.cards.firsttimehelp.FirstTimeHelpContract;
import tv.belsario.ui.presentations.guidedinstall.GuidedInstallContract;
import tv.belsario.ui.presentations.manualinstall.ManualInstallContract;
import tv.belsario.ui.presentations.views.cards.pairingentry.PairingEntryContract;
import tv.belsario.ui.presentations.views.cards.player.PlayerContract;
import tv.belsario.ui.presentations.multidevice.MultiDeviceSmartInstallContract;
import tv.belsario.ui.presentations.views.cards.layout.LayoutContract;
import tv.belsario.ui.presentations.views.cards.unextendedplayer.UnextendedPlayerContract;
import tv.belsario.utils.Logger;

public final class UiStackManager {

    public final String TAG = UiStackManager.class.getSimpleName();

    private final FragmentStack stack;
    private final CardDismissTracker analytics;

    /**
     * FIFO of cards waiting for a remote activity, each paired with its animated flag; filled by
     * pushCard and drained in insertion order by executePendingTransactions.
     */
    private final Queue<Pair<BaseFragment, Boolean>> pendingTransactions = new LinkedList<>();
    /**
     * Cards collected by markForDismissal and cleared by pruneDismissedCards; 6 is only the
     * initial capacity, not a limit.
     */
    private final List<BaseFragment> pendingDismissals;

    /**
     * Setting one of these references never clears the others, so after a non-remote activity is
     * presented, getRemoteActivity still returns the earlier remote activity while it is alive.
     */
    private WeakReference<FragmentActivity> remoteActivityRef;
    private WeakReference<Activity> presentedActivityRef;
    private WeakReference<Activity> otherActivityRef;

    public UiStackManager() {
        logState("Initializing UiStackManager");
        pendingDismissals = new ArrayList<>(6);
        stack = new FragmentStack();
        analytics = new CardDismissTracker();
    }

    public void setPresentedActivity(Activity activity) {
        presentedActivityRef = new WeakReference<>(activity);
        if (activity instanceof RemoteActivity) {
            // The cast relies on RemoteActivity being a FragmentActivity, which getRemoteActivity
            // and FragmentStack both need.
            remoteActivityRef = new WeakReference<>((FragmentActivity) activity);
        } else {
            otherActivityRef = new WeakReference<>(activity);
        }
        logState("Setting activity");
    }

    /**
     * Looks the card up in UiManager by the fully qualified name of the contract interface; when
     * no card is found the null is returned as is and no controller is attached, and each caller's
     * cast of null stays null.
     */
    private BaseFragment instantiateCard(Class name, FragmentController dataSource) {
        BaseFragment fragment = UiManager.getInstance().createCard(name.getName());
        if (fragment != null) {
            fragment.setController(dataSource);
        }
        return fragment;
    }

    private void logState(String msg) {
        Logger.d(TAG, "\n-----------------------------\n" +
                msg +
                toString());
    }

    //---------------------------
    // Card Push/Pop functions
    //---------------------------

    /**
     * Pops the card at the top of the stack
     */

    private void popTopCard() {
        Logger.d(TAG, "Popping top view");
        stack.pop();
    }

    /**
     * Removes the given card from wherever it sits in the stack, unlike popTopCard, which only
     * removes the top.
     */
    private void popView(@NonNull BaseFragment fragment) {
        Logger.d(TAG, "Popping view: " + fragment.getClass().getSimpleName());
        stack.dismiss((Fragment) fragment);
    }

    private void queueTransaction(BaseFragment fragment, boolean animated) {
        Logger.d(TAG, "Queuing view transaction");
        pendingTransactions.add(new Pair<>(fragment, animated));
    }

    public void markForDismissal(BaseFragment fragment) {
        pendingDismissals.add(fragment);
    }

    /**
     * Does nothing when no remote activity is reachable, since FragmentStack needs the activity to
     * reset.
     */
    private void resetStack() {
        FragmentActivity fragmentActivity = getRemoteActivity();
        if (fragmentActivity != null) {
            Logger.d(TAG, "Resetting Stack");
            stack.resetStack(fragmentActivity);
        }
    }

    /**
     * Pushes a card on to the stack. If the remote activity is not running, the card is queued
     * and the remote activity is started.
     *
     * @param fragment The card
     * @param code Animation value from (@link tv.belsario.R.animator)
     *
     * @return True if the card object was pushed or queued. False otherwise
     */

    private boolean pushCard(@Nullable BaseFragment fragment, int code, boolean animated) {
        // A null card means instantiateCard found nothing; it is reported as not pushed and
        // nothing is queued.
        if (fragment == null) {
            return false;
        }

        // Three outcomes: a live remote activity gets the card at once; with only a presented
        // activity the card is queued and RemoteActivity started; with neither, false is returned
        // and the card is dropped.
        FragmentActivity remoteActivity = getRemoteActivity();
        if (remoteActivity != null) {
            Logger.d(TAG, "Pushing view: " + fragment.getClass().getSimpleName());
            stack.pushFragmentInContainer(remoteActivity, (Fragment) fragment, code, animated);
            return true;
        } else {
            Activity presentedActivity = getPresentedActivity();
            if (presentedActivity != null) {
                // Queued before the start intent so the card is already waiting when the new
                // activity drains the queue; the extras name this class as the source and flag
                // that a transaction is pending.
                queueTransaction(fragment, animated);
                Logger.d(TAG, "Remote Activity is not running. Sending start intent.");
                Context applicationContext = BelsarioContext.getInstance().getContext();
                presentedActivity.startActivity(new Intent(applicationContext, RemoteActivity.class)
                        .putExtra("tv.belsario.api.RemoteActivity.EXTRA_SOURCE", UiStackManager.class.getSimpleName())
                        .putExtra("tv.belsario.api.RemoteActivity.EXTRA_PENDING_TRANSACTION", true));
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean pushCard(@Nullable BaseFragment fragment) {
        // Code 0 passes no animator resource, so such cards get no custom enter animation.
        return pushCardAnimated(fragment, false);
    }

    private boolean pushCardAnimated(@Nullable BaseFragment fragment, boolean animated) {
        return pushCard(fragment, 0, animated);
    }

    /**
     * Dismiss all cards that is added to {@code pendingDismissals}
     */

    public void pruneDismissedCards() {
        // runPending is false here, so even the last card on the stack is popped rather than
        // finishing the remote activity.
        for (BaseFragment pendingDismissal : pendingDismissals) {
            Logger.d(TAG, "Pruning cards marked for dismissal");
            dismissCard(pendingDismissal, false);
        }
        pendingDismissals.clear();
    }

    public void dismissCard(BaseFragment card) {
        dismissCard(card, true);
    }

    private void dismissCard(BaseFragment card, boolean runPending) {
        Logger.d(TAG, "dismissCard() stack size = " + stack.size());
        // Example: with one card left, the public dismissCard finishes the whole remote activity
        // instead of popping to an empty stack; with three cards it only removes the given card.
        if (runPending && stack.size() <= 1) {
            dismissAllCards();
        } else {
            Fragment presentedCard = stack.peekTop();
            // equals compares the top fragment with the requested card; a match pops the top,
            // otherwise the card is removed from below it.
            if ((presentedCard != null) && (presentedCard.equals(card))) {
                popTopCard();
            } else {
                popView(card);
            }
        }
    }

    public void dismissAllCards() {
        Activity remoteActivity = getRemoteActivity();
        if (remoteActivity != null) {
            Logger.d(TAG, "Dismissing all cards");
            // Finishing the activity closes all cards at once; FragmentStack itself is not cleared
            // here.
            remoteActivity.finish();
        }
    }

    @Override
    public String toString() {
        // Used by logState; only the presented activity is reported, or NULL once it is unset or
        // collected.
        return "\n-----------------------------\n" +
                "PresentedActivity Activity = " +
                ((presentedActivityRef != null && presentedActivityRef.get() != null) ? presentedActivityRef.get() : "NULL")+
                "\n-----------------------------";
    }

    public void executePendingTransactions() {
        Logger.d(TAG, "Executing pending transactions: " + pendingTransactions.size());
        // Each queued card is pushed with the slide-in-bottom animator, whatever code its original
        // push used, then removed through the iterator, so the queue is empty afterward.
        Iterator<Pair<BaseFragment, Boolean>> pairIterator = pendingTransactions.iterator();
        while (pairIterator.hasNext()) {
            Pair<BaseFragment, Boolean> next = pairIterator.next();
            pushCard(next.first, R.animator.vzb_slide_in_bottom,
                    next.second);
            pairIterator.remove();
        }
    }

    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed() stack size = " + stack.size());
        // Pops first, then finishes the remote activity only if that pop left no cards.
        popTopCard();
        if (stack.size() < 1) {
            dismissAllCards();
        }
    }

    //-------------------------------------------------------
    // Getter Functions
    //-------------------------------------------------------

    @Nullable
    public FragmentActivity getRemoteActivity() {
        // instanceof is also false for a collected referent, so null covers both an unset and a
        // collected activity.
        return remoteActivityRef != null && remoteActivityRef.get() instanceof FragmentActivity ? (FragmentActivity) remoteActivityRef.get() : null;
    }

    @Nullable
    public Activity getPresentedActivity() {
        return presentedActivityRef != null ? presentedActivityRef.get() : null;
    }

    @Nullable
    public Activity getOtherActivity() {
        return otherActivityRef != null ? otherActivityRef.get(): null;
    }

    /**
     * May return null when no card is on the stack, as the null check in dismissCard shows.
     */
    public Fragment getTopFragment() {
        return stack.peekTop();
    }

    @NonNull
    public CardDismissTracker getAnalytics() {
        return analytics;
    }

    /**
     * Empties the stack and the three activity references but leaves pendingTransactions and
     * pendingDismissals as they are.
     */
    public void release() {
        stack.clear();
        if (remoteActivityRef != null) {
            remoteActivityRef.clear();
        }
        if (presentedActivityRef != null) {
            presentedActivityRef.clear();
        }
        if (otherActivityRef != null) {
            otherActivityRef.clear();
        }
    }

    // Show functions

    public AppInstallContract.View showAppInstall(AppInstallContract.Presenter presenter) {
        // The event is recorded before the push, so it counts even when no activity exists; the
        // card is returned whether or not it was pushed.
        analytics.markShown(CardEvent.APP_INSTALL);
        AppInstallContract.View view = (AppInstallContract.View)instantiateCard(AppInstallContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public CastIntroductionContract.View showCastIntroduction(CastIntroductionContract.Presenter presenter) {
        // Avoids stacking a second cast introduction card on top of itself; null is returned and
        // no event is recorded.
        if (stack.peekTop() instanceof CastIntroductionContract.View) {
            return null;
        }
        analytics.markShown(CardEvent.CAST_INTRODUCTION);
        CastIntroductionContract.View view = (CastIntroductionContract.View)instantiateCard(CastIntroductionContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public DeviceStatusContract.View showDeviceStatus(DeviceStatusContract.Presenter presenter) {
        analytics.markShown(CardEvent.DEVICE_STATUS);
        DeviceStatusContract.View view = (DeviceStatusContract.View)instantiateCard(DeviceStatusContract.View.class, presenter);
        // Pushed with animated true but code 0, unlike the plain pushCard used by most cards.
        pushCardAnimated(view, true);
        return view;
    }

    public DeviceSelectionContract.View showDeviceSelection(DeviceSelectionContract.Presenter presenter) {
        getAnalytics().markShown(CardEvent.DEVICE_SELECTION);
        DeviceSelectionContract.View view = (DeviceSelectionContract.View)instantiateCard(DeviceSelectionContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public FindDeviceContract.View2 showFindingDevice(FindDeviceContract.Presenter presenter) {
        // Skips creation when a finding-device card is already on top; size is checked before
        // peekTop.
        if (stack != null && stack.size() > 0 && (stack.peekTop() instanceof FindDeviceContract.View2 )) {
            return null;
        }
        analytics.markShown(CardEvent.FINDING_DEVICE);
        FindDeviceContract.View2 view = (FindDeviceContract.View2)instantiateCard(FindDeviceContract.View2.class, presenter);
        pushCard(view);
        return view;
    }

    /**
     * No analytics event is recorded for this card, as in showLayout.
     */
    public FirstTimeHelpContract.View showFirstTimeHelp(FirstTimeHelpContract.Presenter presenter) {
        FirstTimeHelpContract.View view = (FirstTimeHelpContract.View)instantiateCard(FirstTimeHelpContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public GuidedInstallContract.View showGuidedAppInstall(GuidedInstallContract.Presenter presenter) {
        if ((stack != null) && (stack.size() > 0) && (stack.peekTop() instanceof GuidedInstallContract.View)) {
            return null;
        }
        analytics.markShown(CardEvent.GUIDED_APP_INSTALL);
        GuidedInstallContract.View view = (GuidedInstallContract.View)instantiateCard(GuidedInstallContract.View.class, presenter);
        // Uses the slide-in-left animator with animated false; if the card gets queued,
        // executePendingTransactions replaces this animator with slide-in-bottom.
        pushCard(view, R.animator.vzb_slide_in_left, false);
        return view;
    }

    public ManualInstallContract.View2 showManualAppInstall(ManualInstallContract.Presenter presenter) {
        analytics.markShown(CardEvent.MANUAL_APP_INSTALL);
        ManualInstallContract.View2 view = (ManualInstallContract.View2)instantiateCard(ManualInstallContract.View2.class, presenter);
        pushCard(view);
        return view;
    }

    public PairingEntryContract.View showPairing(PairingEntryContract.Presenter presenter) {
        analytics.markShown(CardEvent.PAIRING);
        PairingEntryContract.View view = (PairingEntryContract.View)instantiateCard(PairingEntryContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public PlayerContract.View showPlayer(PlayerContract.Presenter presenter) {
        analytics.markShown(CardEvent.PLAYER);
        PlayerContract.View view = (PlayerContract.View)instantiateCard(PlayerContract.View.class, presenter);
        // Unlike the other show methods, the view is returned only if it was pushed or queued, so
        // callers get null when no activity is available.
        return pushCardAnimated(view, true) ? view : null;
    }

    public MultiDeviceSmartInstallContract.View showSmartInstall(MultiDeviceSmartInstallContract.Presenter presenter) {
        if ((stack != null) && (stack.size() > 0) && (stack.peekTop() instanceof MultiDeviceSmartInstallContract.View)) {
            return null;
        }
        analytics.markShown(CardEvent.SMART_INSTALL);
        MultiDeviceSmartInstallContract.View view = (MultiDeviceSmartInstallContract.View)instantiateCard(MultiDeviceSmartInstallContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public LayoutContract.View showLayout(LayoutContract.Presenter presenter) {
        LayoutContract.View view = (LayoutContract.View)instantiateCard(LayoutContract.View.class, presenter);
        pushCard(view);
        return view;
    }

    public UnextendedPlayerContract.View showUnextendedPlayer(UnextendedPlayerContract.Presenter presenter) {
        analytics.markShown(CardEvent.UNEXTENDED_PLAYER);
        UnextendedPlayerContract.View view = (UnextendedPlayerContract.View)instantiateCard(UnextendedPlayerContract.View.class, presenter);
        pushCardAnimated(view, true);
        return view;
    }
}
