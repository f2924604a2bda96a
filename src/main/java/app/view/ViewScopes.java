/*
 * Returns event Observables for a View: getViewScope gives ViewClicksKt.clicks and getViewOwner
 * gives ViewScrollChangesKt.scrollChangeEvents.
 */
package app.view;

import android.view.View;

import io.reactivex.Observable;

public abstract class ViewScopes {
    public static final Observable getViewScope(View view) {
        return ViewClicksKt.clicks(view);
    }
    public static final Observable getViewOwner(View view) {
        return ViewScrollChangesKt.scrollChangeEvents(view);
    }
}
