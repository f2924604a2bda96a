/*
 * Tracks which activity is currently resumed by registering for application-wide activity
 * lifecycle callbacks. A resume records the activity and a pause clears it, and only a weak
 * reference is kept, so holding it never stops the activity from being garbage collected. Reads
 * and replacements happen under the object's lock. Nothing is tracked until
 * registerLifeCycleCallbacks has been called with the Application.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import tv.belsario.utils.Logger;

class ActivityLifeCycleObserver implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "ActivityLifeCycleObserver";

    /**
     * Null when no activity is resumed. It can also hold a reference the collector has cleared, in
     * which case getVisibleActivity returns null.
     */
    private WeakReference<Activity> visibleActivityWeakRef;

    private synchronized void setVisibleActivity(Activity newActivity) {
        Logger.v(LOG_TAG, "setVisibleActivity "+newActivity);
        if (visibleActivityWeakRef != null) {
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }
        if (newActivity != null) {
            visibleActivityWeakRef = new WeakReference<>(newActivity);
        }
    }

    /**
     * Returns null between a pause and the next resume, and also once the activity has been
     * reclaimed.
     */
    public synchronized Activity getVisibleActivity() {
        if (visibleActivityWeakRef != null) {
            return visibleActivityWeakRef.get();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setVisibleActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // When one activity opens another, the old one is paused before the new one resumes, so
        // the field is null only briefly during a switch.
        setVisibleActivity(null);

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void registerLifeCycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }
}
