/*
 * An exception carrying one optional message field, whose presence simply means non-null.
 * getMessage and toString read that field, and the superclass is never given the message. validate
 * accepts any state because no field is required.
 */
package com.amazon.storm.lightning.services.v2;

import com.amazon.whisperplay.thrift.TBaseHelper;
import com.amazon.whisperplay.thrift.TException;
import com.amazon.whisperplay.thrift.TFieldMetadata;

public class LightningException extends Exception {
    @TFieldMetadata(id = 1)
    public String message;

    public void clear() {
        this.message = null;
    }

    /**
     * Shares the source's string reference; if the source message is unset, this one stays null.
     */
    public LightningException(LightningException lightningException) {
        if (lightningException.message != null) {
            this.message = lightningException.message;
        }
    }

    /**
     * An unset message sorts before a set one, and two set messages compare via
     * TBaseHelper.compareTo. Objects of different classes order by class name.
     */
    public int compareTo(Object obj) {
        if (getClass().equals(obj.getClass())) {
            int compareTo = TBaseHelper.compareTo(this.message != null, ((LightningException) obj).message != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.message != null) {
                return TBaseHelper.compareTo(this.message, ((LightningException) obj).message);
            }
            return 0;
        }
        return getClass().getName().compareTo(obj.getClass().getName());
    }

    public LightningException deepCopy() {
        return new LightningException(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LightningException) {
            return equals((LightningException) obj);
        }
        return false;
    }

    /**
     * Returns the field, so a value set later with setMessage is what callers see.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public boolean isSetMessage() {
        return this.message != null;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setMessageIsSet(boolean z) {
        if (!z) {
            this.message = null;
        }
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("LightningException(");
        stringBuffer.append("message:");
        if (this.message == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.message);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    public void unsetMessage() {
        this.message = null;
    }

    public void validate() throws TException {
    }

    /**
     * Equal when both messages are null, or when both are set and String.equals holds.
     */
    public boolean equals(LightningException lightningException) {
        if (lightningException == null) {
            return false;
        }
        boolean z = this.message != null;
        boolean z2 = lightningException.message != null;
        if (z || z2) {
            return z && z2 && this.message.equals(lightningException.message);
        } else {
            return true;
        }
    }

    /**
     * The superclass constructor gets no message, so only the field holds it.
     */
    public LightningException(String str) {
        this();
        this.message = str;
    }

    public LightningException() {
    }
}
