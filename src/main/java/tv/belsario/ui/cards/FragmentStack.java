/*
 * Keeps an in-memory stack of card fragments that mirrors what has been added to the support
 * fragment manager of one or more activities. A push adds the fragment to the card container in a
 * transaction, hides the previous top card's view and records the new top. Dismiss and pop remove
 * a fragment from both the stack and its activity and make the card below visible again.
 * Transactions are committed with state loss allowed, and only when the owning activity is alive;
 * otherwise just the stack changes. View visibility changes are posted to the UI thread, and every
 * mutation except clear() ends by logging the stack.
 */
package tv.belsario.ui.cards;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.Stack;

import tv.belsario.R;
import tv.belsario.ui.UiManager;
import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.Logger;

/**
 * Simple class responsible for fragment stack management
 */
class FragmentStack {

    private static final String TAG = "c";
    /**
     * The last element is the top card; entries can belong to different activities, which is why
     * resetStack and the clearing push compare each entry's activity.
     */
    private final Stack<Fragment> fragments = new Stack<>();

    public int size() {
        return fragments.size();
    }

    /**
     * Looks at current top of the stack & returns it without removing
     * it from the stack.
     **/
    Fragment peekTop() {
        // Stack.peek() throws EmptyStackException on an empty stack; returning null lets callers
        // such as setViewVisibility treat "no top card" as a no-op.
        try {
            return fragments.peek();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A fragment transaction is committed only when this holds; a finishing, destroyed or
     * configuration-changing activity gets no transaction.
     */
    private boolean isActivityAlive(FragmentActivity activity) {
        return (activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && !activity.isChangingConfigurations());
    }
    /**
     * Removes the given fragment from the stack and from its activity.
     */
    void dismiss(final Fragment fragment) {
        // Checked before the removal, because afterwards peekTop() already returns the card below.
        boolean wasTop = fragment == peekTop();
        // Removes the first matching entry; a fragment not in the stack leaves the stack
        // unchanged.
        fragments.remove(fragment);
        FragmentActivity activity = fragment.getActivity();
        if (isActivityAlive(activity)) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
        // Only dismissing the top card reveals the one beneath; dismissing a buried card changes
        // no visibility.
        if (wasTop) {
            setViewVisibility(peekTop(), View.VISIBLE);
        }
        logStack(String.format("dismissCard(%s)", fragment.getClass().getSimpleName()));
    }

    /**
     * The view is read now but its visibility is set later on the UI thread; a null fragment or a
     * fragment without a view is skipped.
     */
    private void setViewVisibility(final Fragment fragment, final int visibility) {
        if (fragment != null) {
            final View view = fragment.getView();
            if (view != null) {
                AsyncManager.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(visibility);
                    }
                });
            }
        }
    }

    /**
     * Removes all fragments of the given activity from the stack.
     */
    void resetStack(FragmentActivity activity) {
        // Alive activity: its fragments leave the manager in one transaction and leave the stack.
        // Non-null but not alive: only the stack entries are dropped. Null activity: nothing
        // changes.
        if (isActivityAlive(activity)) {
            FragmentTransaction transaction = activity
                    .getSupportFragmentManager()
                    .beginTransaction();

            Iterator<Fragment> iter = fragments.iterator();
            while (iter.hasNext()) {
                Fragment fragment = iter.next();
                if (activity.equals(fragment.getActivity())) {
                    transaction.remove(fragment);
                    try {
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that removing from the stack during iteration would cause.
                        iter.remove();
                    } catch (Exception e) {

                        Logger.w(TAG, e.getLocalizedMessage());
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        } else if (activity != null) {
            Iterator<Fragment> iter = fragments.iterator();
            while (iter.hasNext()) {
                if (activity.equals(iter.next().getActivity())) {
                    iter.remove();
                }
            }
        }
        logStack("Reset stack");
    }

    void pushFragment2(FragmentActivity activity, Fragment fragment) {
        pushFragmentWithClear(activity, fragment, false);
    }

    void pushFragmentInContainer(FragmentActivity activity, Fragment fragment, int customerViewContainerId, boolean clearStack) {
        if (isActivityAlive(activity)) {
            FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.vzb_fragment_container, fragment, fragment.getClass().getSimpleName());

            // Only this activity's fragments are removed from the manager, but clear() below
            // empties the whole stack, including entries of other activities.
            if (clearStack) {
                for(Fragment frag: fragments) {
                    if (activity.equals(frag.getActivity())) {
                        transaction.remove(frag);
                    }
                }
                // The stacked fragments of this activity are removed in this transaction
                // before the stack is cleared.
                fragments.clear();
            }
            transaction.commitAllowingStateLoss();
        }

        // Hide the current top card before the new one is added
        setViewVisibility(peekTop(), View.GONE);

        // With clearStack the stack was emptied first, so peekTop() was null and no view was
        // hidden before this push.
        fragments.add(fragment);

        // Called after the stack already holds the new card.
        UiManager.getInstance().onFragmentPushed();
        logStack(String.format("pushFragment(%s)", fragment.getClass().getSimpleName()));
    }

    /**
     * Utility function to push cards into the app's view hierarchy.
     *
     * @param activity  The Activity that will hold any cards added.
     * @param fragment  The Fragment that will be added to the Activity.
     * @param clearStack Indicates whether the stack should be cleared first.
     */
    void pushFragmentWithClear(FragmentActivity activity, Fragment fragment, boolean clearStack) {
        pushFragmentInContainer(activity, fragment, 0, clearStack);
    }

    /**
     * Prints from top to bottom with stack indices, e.g. three cards print [2], [1], [0]; an empty
     * stack prints EMPTY.
     */
    private void logStack(String event) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("* ----------------------------------------\n");
        sb.append("* Fragment Stack: " + event + "\n");
        sb.append("* ----------------------------------------\n");
        if (fragments.isEmpty()) {
            sb.append("* EMPTY\n");
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            sb.append(String.format("* [%d] %s\n", i, f != null ? f.getClass().getSimpleName() : "NULL"));
        }
        sb.append("* ----------------------------------------\n");

        Logger.d(TAG, sb.toString());
    }

    void pop() {
        if (fragments.size() > 0) {
            // f1 is the removed top; f2 is the new top, or null when f1 was the only card.
            Fragment f1 = fragments.pop();
            Fragment f2 = peekTop();

            FragmentActivity activity = f1.getActivity();
            if (isActivityAlive(activity)) {
                FragmentTransaction ft = activity.getSupportFragmentManager()
                        .beginTransaction()
                        .remove(f1);

                // The card below is made visible only when the activity is alive and the removal
                // is committed.
                setViewVisibility(f2, View.VISIBLE);

                ft.commitAllowingStateLoss();
            }
        }

        logStack("popFragment");
    }

    /**
     * Empties only the stack; no transaction is made, so fragments stay attached to their
     * activities.
     */
    void clear() {
        fragments.clear();
    }
}
