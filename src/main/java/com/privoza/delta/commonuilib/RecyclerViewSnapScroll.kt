package com.privoza.delta.commonuilib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c0_2
import lv0.m_2

/**
 * Returns NO_POSITION when there is no layout manager or no snap view.
 */
fun c0_2.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView: View = this.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    val position = layoutManager.getPosition(snapView)

    return position
}

/**
 * Emits the snapped page position; the default behavior reports during scrolling.
 */
fun RecyclerView.snapPageEvents(
    snapHelper: c0_2,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL
): m_2<Int> =
    SnapPageObservable(recyclerView = this, snapHelper = snapHelper, behavior = behavior)
