/*
 * Each subscription puts a new scroll-change listener on the view.
 */
package app.view

import android.view.View
import io.reactivex.Observable

fun View.scrollChangeEvents(): Observable<ViewScrollChangeEvent> {
    return ViewScrollChangeObservable(this)
}
