/*
 * Finds the adapter position a snap helper would settle on, and exposes snap page changes as an
 * Observable.
 */
package com.privoza.delta.commonuilib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.Observable

/**
 * Returns NO_POSITION when the list has no layout manager or the helper finds no snap view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView: View = this.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    val position = layoutManager.getPosition(snapView)

    return position
}

/**
 * Wraps SnapPageObservable for this list; the behaviour defaults to NOTIFY_ON_SCROLL.
 */
fun RecyclerView.snapPageEvents(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL
): Observable<Int> =
    SnapPageObservable(recyclerView = this, snapHelper = snapHelper, behavior = behavior)
