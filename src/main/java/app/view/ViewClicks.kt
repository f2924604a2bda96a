/*
 * Gives each subscriber its own click listener on the view.
 */
package app.view

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}
