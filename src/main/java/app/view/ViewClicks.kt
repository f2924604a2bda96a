package app.view

import android.view.View
import app.rx2.Observable

/**
 * Each subscription replaces any click listener already set on this view.
 */
fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}
