/*
 * Carries protocol version numbers, a version string and an extra query string, with field ids and
 * isset slots declared through TFieldMetadata annotations. The three int fields track presence in
 * a three-slot boolean array indexed by the annotations' isSetIndex, while the two strings count
 * as present when non-null. The constructor and clear fill in default values without raising any
 * int flag. equals, compareTo and toString all consult those flags, so they ignore the default
 * numbers but not the default strings.
 */
package com.amazon.storm.lightning.services.v2;

import com.amazon.whisperplay.thrift.TBaseHelper;
import com.amazon.whisperplay.thrift.TException;
import com.amazon.whisperplay.thrift.TFieldMetadata;

public class LProtocolVersionInfo {
    /**
     * Names for the slots in __isset_vector; the code below indexes the array by the literals 0, 1
     * and 2, which must match these and the isSetIndex values on the annotations.
     */
    private static final int __MAJORVERSION_ISSET_ID = 0;
    private static final int __MINORVERSION_ISSET_ID = 1;
    private static final int __SUBVERSION_ISSET_ID = 2;
    @TFieldMetadata(id = 5)
    public String queryExtra;
    /**
     * One slot per int field; the strings have no slot.
     */
    private boolean[] __isset_vector = new boolean[3];
    @TFieldMetadata(id = 1, isSetIndex = 0)
    public int majorVersion;
    @TFieldMetadata(id = 2, isSetIndex = 1)
    public int minorVersion;
    @TFieldMetadata(id = 3, isSetIndex = 2)
    public int subVersion;
    @TFieldMetadata(id = 4)
    public String versionString;

    /**
     * Every int flag stays false here, so a fresh object reports majorVersion, minorVersion and
     * subVersion as unset even though they hold 2, 8 and 0. Both strings are non-null and
     * therefore count as set.
     */
    public LProtocolVersionInfo() {
        this.majorVersion = 2;
        this.minorVersion = 8;
        this.subVersion = 0;
        this.versionString = "Lightning 2.8.0";
        this.queryExtra = "";
    }

    /**
     * Copies the flags element by element into this object's own array, so changing flags on the
     * copy does not touch the source. A string that is null in the source stays null here, because
     * this constructor does not apply the defaults.
     */
    public LProtocolVersionInfo(LProtocolVersionInfo other) {
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        this.majorVersion = other.majorVersion;
        this.minorVersion = other.minorVersion;
        this.subVersion = other.subVersion;
        if (other.versionString != null) {
            this.versionString = other.versionString;
        }
        if (other.queryExtra != null) {
            this.queryExtra = other.queryExtra;
        }
    }

    public LProtocolVersionInfo deepCopy() {
        return new LProtocolVersionInfo(this);
    }

    /**
     * Restores the default values but leaves __isset_vector untouched, so an int field that was
     * set before stays flagged as set, now holding its default.
     */
    public void clear() {
        this.majorVersion = 2;
        this.minorVersion = 8;
        this.subVersion = 0;
        this.versionString = "Lightning 2.8.0";
        this.queryExtra = "";
    }

    public int getMajorVersion() {
        return this.majorVersion;
    }

    /**
     * Setting through this method also flags the field; assigning the public field directly does
     * not, and equals and toString then ignore the new value.
     */
    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
        this.__isset_vector[0] = true;
    }

    /**
     * Clears only the flag; the number itself is kept.
     */
    public void unsetMajorVersion() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetMajorVersion() {
        return this.__isset_vector[0];
    }

    public void setMajorVersionIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    public int getMinorVersion() {
        return this.minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
        this.__isset_vector[1] = true;
    }

    public void unsetMinorVersion() {
        this.__isset_vector[1] = false;
    }

    public boolean isSetMinorVersion() {
        return this.__isset_vector[1];
    }

    public void setMinorVersionIsSet(boolean value) {
        this.__isset_vector[1] = value;
    }

    public int getSubVersion() {
        return this.subVersion;
    }

    public void setSubVersion(int subVersion) {
        this.subVersion = subVersion;
        this.__isset_vector[2] = true;
    }

    public void unsetSubVersion() {
        this.__isset_vector[2] = false;
    }

    public boolean isSetSubVersion() {
        return this.__isset_vector[2];
    }

    public void setSubVersionIsSet(boolean value) {
        this.__isset_vector[2] = value;
    }

    public String getVersionString() {
        return this.versionString;
    }

    /**
     * Any non-null value, the default included, makes the field count as set; passing null unsets
     * it.
     */
    public void setVersionString(String versionString) {
        this.versionString = versionString;
    }

    public void unsetVersionString() {
        this.versionString = null;
    }

    public boolean isSetVersionString() {
        return this.versionString != null;
    }

    /**
     * true has no effect; presence is only the non-null value.
     */
    public void setVersionStringIsSet(boolean value) {
        if (!value) {
            this.versionString = null;
        }
    }

    public String getQueryExtra() {
        return this.queryExtra;
    }

    public void setQueryExtra(String queryExtra) {
        this.queryExtra = queryExtra;
    }

    public void unsetQueryExtra() {
        this.queryExtra = null;
    }

    public boolean isSetQueryExtra() {
        return this.queryExtra != null;
    }

    public void setQueryExtraIsSet(boolean value) {
        if (!value) {
            this.queryExtra = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LProtocolVersionInfo) {
            return equals((LProtocolVersionInfo) that);
        }
        return false;
    }

    /**
     * For each field in id order, the two objects must both lack it, or both have it with equal
     * values; an int field whose flag is false on both sides is skipped however its values differ.
     * Example: two fresh objects, one with majorVersion changed by direct assignment, are equal
     * because neither flag is set.
     */
    public boolean equals(LProtocolVersionInfo that) {
        if (that == null) {
            return false;
        }
        boolean this_present_majorVersion = this.__isset_vector[0];
        boolean that_present_majorVersion = that.__isset_vector[0];
        if ((this_present_majorVersion || that_present_majorVersion) && (!this_present_majorVersion || !that_present_majorVersion || this.majorVersion != that.majorVersion)) {
            return false;
        }
        boolean this_present_minorVersion = this.__isset_vector[1];
        boolean that_present_minorVersion = that.__isset_vector[1];
        if ((this_present_minorVersion || that_present_minorVersion) && (!this_present_minorVersion || !that_present_minorVersion || this.minorVersion != that.minorVersion)) {
            return false;
        }
        boolean this_present_subVersion = this.__isset_vector[2];
        boolean that_present_subVersion = that.__isset_vector[2];
        if ((this_present_subVersion || that_present_subVersion) && (!this_present_subVersion || !that_present_subVersion || this.subVersion != that.subVersion)) {
            return false;
        }
        boolean this_present_versionString = this.versionString != null;
        boolean that_present_versionString = that.versionString != null;
        if ((this_present_versionString || that_present_versionString) && (!this_present_versionString || !that_present_versionString || !this.versionString.equals(that.versionString))) {
            return false;
        }
        boolean this_present_queryExtra = this.queryExtra != null;
        boolean that_present_queryExtra = that.queryExtra != null;
        if ((this_present_queryExtra || that_present_queryExtra) && (!this_present_queryExtra || !that_present_queryExtra || !this.queryExtra.equals(that.queryExtra))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Takes Object and casts only after the class check, so an object of another class is ordered
     * by class name. Within the class, each field is compared flag first, then by value only when
     * this side is flagged, in the order majorVersion, minorVersion, subVersion, versionString,
     * queryExtra; an unflagged field sorts before a flagged one.
     */
    public int compareTo(Object otherObject) {
        if (!getClass().equals(otherObject.getClass())) {
            return getClass().getName().compareTo(otherObject.getClass().getName());
        }
        LProtocolVersionInfo other = (LProtocolVersionInfo) otherObject;
        int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], other.__isset_vector[0]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.__isset_vector[0]) {
            lastComparison = TBaseHelper.compareTo(this.majorVersion, other.majorVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(this.__isset_vector[1], other.__isset_vector[1]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.__isset_vector[1]) {
            lastComparison = TBaseHelper.compareTo(this.minorVersion, other.minorVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(this.__isset_vector[2], other.__isset_vector[2]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.__isset_vector[2]) {
            lastComparison = TBaseHelper.compareTo(this.subVersion, other.subVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetVersionString(), other.isSetVersionString());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionString()) {
            lastComparison = TBaseHelper.compareTo(this.versionString, other.versionString);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetQueryExtra(), other.isSetQueryExtra());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQueryExtra()) {
            lastComparison = TBaseHelper.compareTo(this.queryExtra, other.queryExtra);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * No field is required, so there is nothing to check.
     */
    public void validate() throws TException {
    }

    /**
     * needsComma becomes FALSE once a field has been written, and a separator is added only then.
     * Int fields appear only when flagged, strings only when non-null. Example: a fresh object
     * gives LProtocolVersionInfo(versionString:Lightning 2.8.0, queryExtra:) because no int flag
     * is set, and the first string written needs no leading separator.
     */
    public String toString() {
        Boolean needsComma;
        StringBuffer appendable = new StringBuffer("LProtocolVersionInfo(");
        if (this.__isset_vector[0]) {
            appendable.append("majorVersion:");
            appendable.append(this.majorVersion);
            needsComma = Boolean.FALSE;
        } else {
            needsComma = Boolean.TRUE;
        }
        if (this.__isset_vector[1]) {
            if (!needsComma.booleanValue()) {
                appendable.append(", ");
            }
            appendable.append("minorVersion:");
            appendable.append(this.minorVersion);
            needsComma = Boolean.FALSE;
        }
        if (this.__isset_vector[2]) {
            if (!needsComma.booleanValue()) {
                appendable.append(", ");
            }
            appendable.append("subVersion:");
            appendable.append(this.subVersion);
            needsComma = Boolean.FALSE;
        }
        if (this.versionString != null) {
            if (!needsComma.booleanValue()) {
                appendable.append(", ");
            }
            appendable.append("versionString:");
            if (this.versionString == null) {
                appendable.append("null");
            } else {
                appendable.append(this.versionString);
            }
            needsComma = Boolean.FALSE;
        }
        if (this.queryExtra != null) {
            if (!needsComma.booleanValue()) {
                appendable.append(", ");
            }
            appendable.append("queryExtra:");
            if (this.queryExtra == null) {
                appendable.append("null");
            } else {
                appendable.append(this.queryExtra);
            }
        }
        appendable.append(")");
        return appendable.toString();
    }
}
