/*
 * Blocks touch input on a RecyclerView while it is busy. The constructor registers a private
 * item-touch listener at once, and that listener claims any event that arrives while the view is
 * in layout, animating, computing layout or has a layout pending. The listener stays attached
 * until tearDown is called.
 */
package com.privoza.delta.common.decorator

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/***
 * Simple Decorator for RecyclerView that intercepts touch events while the
 * RecyclerView is laying out, animating or has a layout requested.
 */
class RecyclerViewScrollSpamDecorator(private val recyclerView: RecyclerView) {

    private lateinit var onItemTouchListener: RecyclerView.OnItemTouchListener

    init {
        addOnItemTouchListener()
    }

    fun tearDown() {
        removeOnItemTouchListener()
    }

    private fun addOnItemTouchListener() {
        onItemTouchListener = OnTouchItemListener()
        recyclerView.addOnItemTouchListener(onItemTouchListener)
    }

    private fun removeOnItemTouchListener() {
        recyclerView.removeOnItemTouchListener(onItemTouchListener)
    }

    private class OnTouchItemListener : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true sends the rest of the gesture to onTouchEvent, which ignores it, so
            // child views never receive it.
            return rv.isInLayout || rv.isAnimating || rv.isComputingLayout || rv.isLayoutRequested
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Do nothing
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // Do nothing
        }
    }
}
