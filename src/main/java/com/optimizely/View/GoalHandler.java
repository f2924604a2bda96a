/*
 * Records goals when a tracked view is shown or touched: it either stores them and asks for them
 * to be sent or, while the editor is enabled, sends them to the editor as event messages. View
 * goals go straight through handleViewGoal. Touch goals are set up by replacing a view's touch
 * listener with a wrapper that keeps the old listener and reports each ACTION_DOWN. The old
 * listener is read by reflection on View internals, and the two Field handles are cached in static
 * fields shared by every instance.
 */
package com.optimizely.View;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.LogAndEvent.Result;
import com.optimizely.Optimizely;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalHandler  {
    private static final String LOG_TAG = "OptimizelyGoalHandler";
    /**
     * Cached reflective handle, null until a lookup in getOnTouchListener succeeds; its null check
     * decides whether that lookup runs again.
     */
    private static Field sTouchListenerField;
    private static Field sListenerInfoField;

    @NonNull
    private final Optimizely optimizely;

    public GoalHandler(@NonNull final Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public void handleViewGoal(final @NonNull String optimizelyId) {
        if (optimizely.isEditorEnabled()) {
            // The editor gets the id with its package stripped, while a stored goal keeps the full
            // id.
            sendEventToEditor(Goal.MOBILE_VIEW, ViewUtils.stripPackage(optimizelyId));
        } else {
            optimizely.getOptimizelyEventsManager()
                    .storeGoalDataForViewEvent(optimizelyId)
                    .then(new Result.Handler<Long>() {
                        @Override
                        public void onResolve(boolean result, Long returnValue) {
                            // A send is requested right after storing only when the current
                            // context is not judged an app store app; otherwise no send is
                            // requested here.
                            if (!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                                Optimizely.sendEvents();
                            }
                        }
                    });
        }
    }

    public void setUpTouchGoal(final @NonNull View view, final @NonNull String optimizelyId) {
        if (optimizely.isEditorEnabled()) {
            wrapWithEditorListener(view, optimizelyId);
        } else {
            wrapOnTouchListener(view, optimizelyId);
        }
    }

    private void wrapOnTouchListener(@NonNull View view, final @NonNull String optimizelyId) {
        final View.OnTouchListener onTouchListener = getOnTouchListener(view, optimizely);
        // Skips wrapping when the view already has this wrapper, so repeated setup does not nest
        // handlers and report one touch several times. A null listener, meaning none was set or
        // the lookup failed, is still wrapped and leaves nothing to delegate to.
        if (!(onTouchListener instanceof NormalModeTouchHandler)) {
           view.setOnTouchListener(new NormalModeTouchHandler(onTouchListener, optimizelyId));
        }
    }

    private void wrapWithEditorListener(@NonNull View view, final @NonNull String optimizelyId) {
        final View.OnTouchListener onTouchListener = getOnTouchListener(view, optimizely);
        // Only this wrapper type is checked, so a view already wrapped by NormalModeTouchHandler
        // gets wrapped a second time around it.
        if (!(onTouchListener instanceof EditModeTouchHandler)) {
            view.setOnTouchListener(new EditModeTouchHandler(onTouchListener, optimizelyId));
        }

    }

    // Reads the view's current touch listener through reflection on its hidden ListenerInfo.
    @Nullable
    static View.OnTouchListener getOnTouchListener(@NonNull View view, @NonNull Optimizely optimizely) {
        // The lookup runs once if it succeeds. If it fails, sTouchListenerField stays null and the
        // next call tries again.
        if (sTouchListenerField == null) {
            try {
                sListenerInfoField = View.class.getDeclaredField("mListenerInfo");
                sListenerInfoField.setAccessible(true);

                // The touch field is looked up on the declared type of mListenerInfo, which is the
                // holder object stored on the view.
                sTouchListenerField = sListenerInfoField.getType().getDeclaredField("mOnTouchListener");
                sTouchListenerField.setAccessible(true);
            } catch (Exception e) {
                optimizely.verboseLog(true, LOG_TAG,
                        "Failure in finding on touch listener for view {%s} ", new Object[]{view});
                return null;
            }
        }

        try {
            Object listenerInfo = sListenerInfoField.get(view);

            // A view whose holder is null is treated the same as a view with no touch listener.
            if (listenerInfo == null) {
                return null;
            }

            return (View.OnTouchListener) sTouchListenerField.get(listenerInfo);
        } catch (Exception e) {
            optimizely.verboseLog(true, LOG_TAG,
                    "Failure in finding on touch listener for view {%s} ", new Object[]{view});
            return null;
        }
    }

    public void sendEventToEditor(@NonNull Goal type, String optimizelyId) {
        // Nothing is sent while optimizely is not active.
        if (!optimizely.isActive()) {
            return;
        }

        // Example for a tap on id X:
        // {"action":"event","details":{"type":"tap","optimizelyId":X},"additionalInfo":[X]}.
        Map<String, Object> message = new HashMap<>();
        message.put("action", "event");

        Map<String, Object> detailsMap = new HashMap<>();
        detailsMap.put("type", type.value());
        detailsMap.put("optimizelyId", optimizelyId);
        message.put("details", detailsMap);

        List<String> additionalInfo = new ArrayList<>();
        additionalInfo.add(optimizelyId);
        message.put("additionalInfo", additionalInfo);
        optimizely.sendMap(message);
    }

    /**
     * Each constant carries the string sent as "type" in editor messages.
     */
    public enum Goal {
        MOBILE_TAP("tap"),
        MOBILE_VIEW("view"),
        CUSTOM_EVENT("custom");

        @NonNull
        private final String value;
        Goal(@NonNull final String value) {
            this.value = value;
        }

        @NonNull
        public String value() {
            return this.value;
        }
    }

    /**
     * Delegates every event to the view's previous listener and stores a touch goal on each
     * ACTION_DOWN.
     */
    class NormalModeTouchHandler implements View.OnTouchListener {
        private final String optimizelyId;
        private final View.OnTouchListener onTouchListener;
        /**
         * Hash of the event currently inside onTouch; it is 0 between events.
         */
        private int lastMotionHash;

        NormalModeTouchHandler(@Nullable final View.OnTouchListener onTouchListener, @NonNull String optimizelyId) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = optimizelyId;
        }

        @Override
        public boolean onTouch(final View view, final @NonNull MotionEvent motionEvent) {

            // Ignores the same event when it is dispatched again while being handled.
            if (motionEvent.hashCode() == lastMotionHash) {
                return false;
            }

            lastMotionHash = motionEvent.hashCode();

            boolean returnValue = false;

            try {
                // The wrapped listener's result is returned, so the view consumes events as it did
                // before wrapping; with no wrapped listener, events are not consumed.
                returnValue = onTouchListener != null && onTouchListener.onTouch(view, motionEvent);

            } finally {
                // This runs in finally, so the goal is stored even if the wrapped listener throws.
                // Only ACTION_DOWN counts, so a tap with its MOVE and UP events gives one goal.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    optimizely
                            .getOptimizelyEventsManager()
                            .storeGoalDataForTouchEvent(optimizelyId)
                            .then(new Result.Handler<Long>() {
                                @Override
                                public void onResolve(boolean result, Long returnValue) {
                                    if(!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                                        Optimizely.sendEvents();
                                    }
                                }
                            });
                }
            }

            // Cleared so a later event that happens to have the same hashCode is not dropped.
            lastMotionHash = 0;
            return returnValue;
        }

        @Nullable
        public View.OnTouchListener getWrappedListener() {
            return onTouchListener;
        }
    }

    /**
     * Editor-mode version with the same delegation and re-entry guard, except that ACTION_DOWN
     * sends a tap event to the editor instead of storing a goal.
     */
    class EditModeTouchHandler implements View.OnTouchListener {
        @NonNull
        private final String optimizelyId;
        private final View.OnTouchListener onTouchListener;
        private int lastMotionHash;

        EditModeTouchHandler(@Nullable View.OnTouchListener onTouchListener, final @NonNull String optimizelyId) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = optimizelyId;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
            // Ignores the same event when it is dispatched again while being handled.
            if (motionEvent.hashCode() == lastMotionHash) {
                return false;
            }
            lastMotionHash = motionEvent.hashCode();

            boolean returnValue = false;

            try {
                returnValue = (onTouchListener != null) && onTouchListener.onTouch(view, motionEvent);
            } finally {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The full id is sent here, unlike handleViewGoal, which strips the package.
                    sendEventToEditor(Goal.MOBILE_TAP, optimizelyId);
                }
            }

            lastMotionHash = 0;
            return returnValue;
        }
    }

}
