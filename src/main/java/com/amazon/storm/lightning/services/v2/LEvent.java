/*
 * Wraps one event: either an LInputEvent with a delay or an LControlEvent with delay 0, depending
 * on which constructor built it. Accessors, equality, hashing and toString all work from whichever
 * event reference is non-null, checking the input event first. The fields are private and assigned
 * only in the constructors.
 */
package com.amazon.storm.lightning.services.v2;

/**
 * Holds either an input event or a control event.
 */

public class LEvent extends LBaseObject {
    
    public LEvent (LControlEvent event)
    {
        // The field initializer has already set delay to 0 before this body runs, so control
        // events always carry zero delay.
        delay = 0;
        lControlEvent = event;
    }

    /**
     * Compares only the two events' contents; delay takes no part, so input events that differ
     * only in delay are equal.
     */
    public boolean equals(LEvent other) {
        if (other == null)
            return false;

        boolean this_present_lInputEvent = true && this.isSetLInputEvent();
        boolean that_present_lInputEvent = true && other.isSetLInputEvent();
        if (this_present_lInputEvent || that_present_lInputEvent) {
            if (!(this_present_lInputEvent && that_present_lInputEvent))
                return false;
            if (!this.lInputEvent.equals(other.lInputEvent))
                return false;
        }

        boolean this_present_lControlEvent = true && this
                .isSetLControlEvent();
        boolean that_present_lControlEvent = true && other
                .isSetLControlEvent();
        if (this_present_lControlEvent || that_present_lControlEvent) {
            if (!(this_present_lControlEvent && that_present_lControlEvent))
                return false;
            if (!this.lControlEvent.equals(other.lControlEvent))
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof LEvent)
            return equals((LEvent) that);
        return false;
    }

    public long getDelay() {
        return this.delay;
    }

    public Object getEvent() {
        // Returns the input event if present, otherwise the control event, which is null when a
        // null event was supplied, e.g. new LEvent((LControlEvent) null).
        if (this.isSetLInputEvent())
            return lInputEvent;
        else
            return lControlEvent;
    }

    public LControlEvent getLControlEvent() {
        return lControlEvent;
    }

    public LInputEvent getLInputEvent() {
        return lInputEvent;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;

        // Hashes the same event getEvent returns, or gives 0 when neither is set; delay is ignored
        // here just as in equals.
        if (isSetLInputEvent()) {
            hashCode = lInputEvent.hashCode();
        } else if (isSetLControlEvent()) {
            hashCode = lControlEvent.hashCode();
        }

        return hashCode;
    }

    /** Returns true if field lControlEvent is set (has been assigned a value) and false otherwise */
    public boolean isSetLControlEvent() {
        return this.lControlEvent != null;
    }

    /** Returns true if field lInputEvent is set (has been assigned a value) and false otherwise */
    public boolean isSetLInputEvent() {
        return this.lInputEvent != null;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("LEvent(");
        boolean first = true;

        // Only a set event is printed, so the null branches inside cannot run; first tracks
        // whether a separator is needed before the control event.
        if (isSetLInputEvent()) {
            sb.append("lInputEvent:");
            if (this.lInputEvent == null) {
                sb.append("null");
            } else {
                sb.append(this.lInputEvent);
            }
            first = false;
        }
        if (isSetLControlEvent()) {
            if (!first) sb.append(", ");
            sb.append("lControlEvent:");
            if (this.lControlEvent == null) {
                sb.append("null");
            } else {
                sb.append(this.lControlEvent);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    private LInputEvent lInputEvent;

    private LControlEvent lControlEvent;

    private long delay = 0;
    
    public LEvent (LInputEvent event, long delay)
    {
	// A null event leaves both references unset, so getEvent returns null and hashCode returns 0.
	lInputEvent = event;
	this.delay = delay;
    }
    
    
}
