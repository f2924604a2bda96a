package com.privoza.delta.commonuilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class FoxRecyclerView : RecyclerView {
    private var onInterceptTouchListener: OnInterceptTouchListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only ACTION_DOWN reaches the listener; move, up and cancel events go straight to the normal
     * dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val listener = onInterceptTouchListener

        // The listener's result changes nothing here: both branches hand the event to super, so a
        // listener can observe ACTION_DOWN but can never consume it.
        if (ev?.action == MotionEvent.ACTION_DOWN && listener != null && !listener.dispatchTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Replaces any earlier listener; there is no way to clear it back to null.
     */
    fun setOnInterceptTouchListener(onInterceptTouchListener: OnInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener
    }

    interface OnInterceptTouchListener {
        /**
         * Called first by the view's `dispatchTouchEvent` once it receives an
         * [MotionEvent.ACTION_DOWN] event; the event is then passed on to the view as usual.
         *
         * @param ev The incoming event with type `MotionEvent`
         */
        fun dispatchTouchEvent(ev: MotionEvent): Boolean
    }
}
