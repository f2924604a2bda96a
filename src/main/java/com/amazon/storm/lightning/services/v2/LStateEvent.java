/*
 * Carries a state event made of a type, a required timestamp and an optional extraData value. The
 * type counts as set when it is non-null. The two primitives track presence in a two-slot flag
 * array, slot 0 for timestamp and slot 1 for extraData. Setters, unsetters, compareTo, equals,
 * toString and validate all consult these flags. The no-argument constructor starts the type at
 * Unknown, so only the timestamp flag is still needed for validate to pass.
 */
package com.amazon.storm.lightning.services.v2;

import com.amazon.whisperplay.thrift.TBaseHelper;
import com.amazon.whisperplay.thrift.TException;
import com.amazon.whisperplay.thrift.TFieldMetadata;
import com.amazon.whisperplay.thrift.TProtocolException;

public class LStateEvent{
    private static final int __EXTRADATA_ISSET_ID = 1;
    private static final int __TIMESTAMP_ISSET_ID = 0;
    /**
     * isSetIndex matches the slot this field uses in __isset_vector, as do the two ISSET_ID
     * constants.
     */
    @TFieldMetadata(id = 3, isSetIndex = 1)
    public int extraData;
    @TFieldMetadata(id = 1)
    public LStateEventType stateEventType;
    @TFieldMetadata(id = 2, isSetIndex = 0)
    public long timestamp;
    /**
     * Presence flags for the primitives, because a value of 0 cannot signal absence.
     */
    private boolean[] __isset_vector = new boolean[2];

    /**
     * Restores the state the no-argument constructor gives: type Unknown, and both primitives
     * zeroed and flagged unset.
     */
    public void clear() {
        this.stateEventType = LStateEventType.Unknown;
        setTimestampIsSet(false);
        this.timestamp = 0;
        setExtraDataIsSet(false);
        this.extraData = 0;
    }

    /**
     * Copies the flags first so presence matches the source; the type reference is shared rather
     * than copied.
     */
    public LStateEvent(LStateEvent event) {
        boolean[] isSetVector = event.__isset_vector;
        System.arraycopy(isSetVector, 0, this.__isset_vector, 0, isSetVector.length);
        if (event.stateEventType != null) {
            this.stateEventType = event.stateEventType;
        }
        this.timestamp = event.timestamp;
        this.extraData = event.extraData;
    }

    /**
     * Compares in field-id order, checking presence before value, with unset sorting before set.
     * For example, an event with its timestamp flag set sorts after one without it, whatever the
     * timestamps are. Objects of different classes order by class name.
     */
    public int compareTo(Object obj) {
        if (getClass().equals(obj.getClass())) {
            int compareTo = TBaseHelper.compareTo(this.stateEventType != null, ((LStateEvent) obj).stateEventType != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.stateEventType != null) {
                compareTo = TBaseHelper.compareTo(this.stateEventType, ((LStateEvent) obj).stateEventType);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.__isset_vector[0], ((LStateEvent) obj).__isset_vector[0]);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.__isset_vector[0]) {
                compareTo = TBaseHelper.compareTo(this.timestamp, ((LStateEvent) obj).timestamp);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.__isset_vector[1], ((LStateEvent) obj).__isset_vector[1]);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.__isset_vector[1]) {
                return TBaseHelper.compareTo(this.extraData, ((LStateEvent) obj).extraData);
            }
            return 0;
        }
        return getClass().getName().compareTo(obj.getClass().getName());
    }

    public LStateEvent deepCopy() {
        return new LStateEvent(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LStateEvent) {
            return equals((LStateEvent) obj);
        }
        return false;
    }

    public int getExtraData() {
        return this.extraData;
    }

    public LStateEventType getStateEventType() {
        return this.stateEventType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public boolean isSetExtraData() {
        return this.__isset_vector[1];
    }

    public boolean isSetStateEventType() {
        return this.stateEventType != null;
    }

    public boolean isSetTimestamp() {
        return this.__isset_vector[0];
    }

    public void setExtraData(int i) {
        this.extraData = i;
        this.__isset_vector[1] = true;
    }

    public void setExtraDataIsSet(boolean z) {
        this.__isset_vector[1] = z;
    }

    public void setStateEventType(LStateEventType lStateEventType) {
        this.stateEventType = lStateEventType;
    }

    public void setStateEventTypeIsSet(boolean z) {
        if (!z) {
            this.stateEventType = null;
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.__isset_vector[0] = true;
    }

    public void setTimestampIsSet(boolean z) {
        this.__isset_vector[0] = z;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("LStateEvent(");
        stringBuffer.append("stateEventType:");
        if (this.stateEventType == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.stateEventType);
        }
        stringBuffer.append(", ");
        stringBuffer.append("timestamp:");
        stringBuffer.append(this.timestamp);
        // Timestamp is printed even when its flag is unset, while extraData is printed only when
        // its flag is set.
        if (this.__isset_vector[1]) {
            stringBuffer.append(", ");
            stringBuffer.append("extraData:");
            stringBuffer.append(this.extraData);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    public void unsetExtraData() {
        this.__isset_vector[1] = false;
    }

    public void unsetStateEventType() {
        this.stateEventType = null;
    }

    public void unsetTimestamp() {
        this.__isset_vector[0] = false;
    }

    /**
     * Requires a non-null type and a set timestamp flag; extraData is optional.
     */
    public void validate() throws TException {
        if (this.stateEventType == null) {
            throw new TProtocolException("Required field 'stateEventType' is unset! Struct:" + toString());
        } else if (!this.__isset_vector[0]) {
            throw new TProtocolException("Required field 'timestamp' is unset! Struct:" + toString());
        }
    }

    /**
     * Timestamp is compared by value alone, without its flag, so an unset 0 equals a set 0.
     * extraData matters only when it is flagged on at least one side, and then both sides must be
     * flagged and equal.
     */
    public boolean equals(LStateEvent lStateEvent) {
        if (lStateEvent == null) {
            return false;
        }
        boolean z = this.stateEventType != null;
        boolean z2 = lStateEvent.stateEventType != null;
        if ((z || z2) && (!z || !z2 || !this.stateEventType.equals(lStateEvent.stateEventType))) {
            return false;
        }
        if (this.timestamp != lStateEvent.timestamp) {
            return false;
        }
        boolean z3 = this.__isset_vector[1];
        boolean z4 = lStateEvent.__isset_vector[1];
        if (z3 || z4) {
            return z3 && z4 && this.extraData == lStateEvent.extraData;
        } else {
            return true;
        }
    }

    /**
     * Marks the timestamp set because both required fields are supplied; extraData stays unset.
     */
    public LStateEvent(LStateEventType lStateEventType, long timestamp) {
        this();
        this.stateEventType = lStateEventType;
        this.timestamp = timestamp;
        this.__isset_vector[0] = true;
    }

    public LStateEvent() {
        this.stateEventType = LStateEventType.Unknown;
    }
}
