/*
 * Holds one change record that pairs an integer position with a package name string, and converts
 * it to and from Thrift protocols. Reads and writes go through a static map from scheme class to
 * codec factory, so the protocol's getScheme() picks the codec. The standard codec streams field 1
 * as an i32 and field 2 as a string, between the struct markers. Whether changedPosition is set
 * lives in one bit of a bitfield, while packageName counts as set whenever it is non-null.
 * Comparison, copying, validation and both codecs consult these flags, and Java serialization runs
 * through the same Thrift read and write using the compact protocol.
 */
package com.amazon.storm.lightning.services.v2;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import androidx.appcompat.app.a0_2;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LAppsChange implements Serializable, Cloneable, TBase {
    /**
     * Read-only map from each field to its metadata, built in the static block and also registered
     * globally with FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit index of changedPosition within __isset_bitfield; the bit accessors pass the literal 0
     * that matches it.
     */
    private static final int __CHANGEDPOSITION_ISSET_ID = 0;
    private static final TStruct STRUCT_DESC = new TStruct("LAppsChange");
    /**
     * Wire descriptor for field id 1 with Thrift type code 8, an i32; the packageName descriptor
     * below uses type 11, a string.
     */
    private static final TField CHANGED_POSITION_FIELD_DESC = new TField("changedPosition", (byte) 8, (short) 1);
    private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", (byte) 11, (short) 2);
    /**
     * Keyed by the class a protocol reports from getScheme(); read and write look up their codec
     * here, so both entries must be registered before any instance is serialized.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public int changedPosition;
    public String packageName;
    /**
     * Records whether changedPosition was assigned, since a primitive int cannot be null; only bit
     * 0 is used.
     */
    private byte __isset_bitfield;

    static {
        // Runs once at class load, so the codecs exist before any read or write can look them up.
        schemes.put(StandardScheme.class, new LAppsChangeStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LAppsChangeTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement type 1 marks both fields as required in the Thrift metadata, alongside their
        // type codes 8 and 11.
        tmpMap.put(_Fields.CHANGED_POSITION, new FieldMetaData("changedPosition", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.PACKAGE_NAME, new FieldMetaData("packageName", (byte) 1, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(LAppsChange.class, metaDataMap);
    }

    public LAppsChange() {
        __isset_bitfield = (byte) 0;
    }

    /**
     * Marks changedPosition as set, but a null packageName stays unset and will be rejected by
     * validate on the next write.
     */
    public LAppsChange(int changedPosition, String packageName) {
        this();
        this.changedPosition = changedPosition;
        setChangedPositionIsSet(true);
        this.packageName = packageName;
    }

    /**
     * Copies the isset bits wholesale, so an unset position stays unset in the copy; the
     * packageName String reference is shared rather than duplicated.
     */
    public LAppsChange(LAppsChange other) {
        __isset_bitfield = (byte) 0;
        __isset_bitfield = other.__isset_bitfield;
        changedPosition = other.changedPosition;
        if (other.isSetPackageName()) {
            packageName = other.packageName;
        }
    }

    /**
     * Orders by class name when the classes differ, then field by field: an unset field sorts
     * before a set one because Boolean false compares below true, and values are compared only
     * when both are set. Example: this with position 3 set against other unset gives
     * TRUE.compareTo(FALSE) = 1, so this sorts after.
     */
    public int compareTo(LAppsChange other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetChangedPosition()).compareTo(other.isSetChangedPosition());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChangedPosition()) {
            lastComparison = TBaseHelper.compareTo(changedPosition, other.changedPosition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(other.isSetPackageName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPackageName()) {
            lastComparison = TBaseHelper.compareTo(packageName, other.packageName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // Casts without a check, so a non-LAppsChange argument raises ClassCastException.
        return compareTo((LAppsChange) other);
    }

    /**
     * Same as the copy constructor; later setter calls on the result do not change this instance.
     */
    public LAppsChange deepCopy() {
        return new LAppsChange(this);
    }

    /**
     * Compares changedPosition by value even when its isset bit is clear, so an unset 0 equals a
     * set 0. packageName must be present on both sides or absent on both, and when present the two
     * must match by String.equals.
     */
    public boolean equals(LAppsChange that) {
        if (that == null) {
            return false;
        }
        if (changedPosition != that.changedPosition) {
            return false;
        }
        boolean this_present_packageName = isSetPackageName();
        boolean that_present_packageName = that.isSetPackageName();
        if (this_present_packageName || that_present_packageName) {
            if (!this_present_packageName || !that_present_packageName) {
                return false;
            }
            if (!packageName.equals(that.packageName)) {
                return false;
            }
        }
        return true;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for any id other than 1 or 2.
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Boxes the int and returns it even when the isset bit is clear, so the caller sees 0 or a
     * leftover value rather than null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CHANGED_POSITION:
                return Integer.valueOf(getChangedPosition());
            case PACKAGE_NAME:
                return getPackageName();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((_Fields) field);
    }

    /**
     * Rejects null before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case CHANGED_POSITION:
                return isSetChangedPosition();
            case PACKAGE_NAME:
                return isSetPackageName();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        return isSet((_Fields) field);
    }

    /**
     * The concrete class of iprot.getScheme() chooses the codec. Any protocol whose scheme is the
     * tuple kind ends in an exception, because that codec always throws.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * A null value unsets the field, which clears only the isset bit for changedPosition; any
     * other value is cast to Integer or String, so a value of the wrong type throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CHANGED_POSITION:
                if (value == null) {
                    unsetChangedPosition();
                    return;
                } else {
                    setChangedPosition(((Integer) value).intValue());
                    return;
                }
            case PACKAGE_NAME:
                if (value == null) {
                    unsetPackageName();
                    return;
                } else {
                    setPackageName((String) value);
                    return;
                }
            default:
                return;
        }
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        setFieldValue((_Fields) field, value);
    }

    public void write(TProtocol oprot) throws TException {
        // Picks the codec exactly as read does; the standard codec validates before it writes
        // anything.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Any LAppsChange, including a subclass, goes to the typed equals.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LAppsChange) {
            return equals((LAppsChange) that);
        }
        return false;
    }

    /**
     * Every instance hashes to 0, so objects that are equal always share a hash.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Java deserialization calls this instead of the constructor, so the bitfield is reset before
     * the Thrift read restores it; a TException is wrapped because this method may only throw
     * IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Writes the struct in Thrift compact form onto the object stream; a struct without
     * packageName fails validation, and that failure comes out as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Leaves both fields unset, so a following write fails validate until packageName is set
     * again.
     */
    public void clear() {
        setChangedPositionIsSet(false);
        changedPosition = 0;
        packageName = null;
    }

    public int getChangedPosition() {
        return changedPosition;
    }

    public LAppsChange setChangedPosition(int changedPosition) {
        this.changedPosition = changedPosition;
        setChangedPositionIsSet(true);
        return this;
    }

    public void unsetChangedPosition() {
        // Clears only bit 0; the int keeps its value, which equals and toString still use.
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public boolean isSetChangedPosition() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setChangedPositionIsSet(boolean value) {
        // Sets or clears bit 0 according to value without touching the int.
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public String getPackageName() {
        return packageName;
    }

    public LAppsChange setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public void unsetPackageName() {
        packageName = null;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    /**
     * Passing true changes nothing, because presence of packageName is defined solely by the field
     * being non-null.
     */
    public void setPackageNameIsSet(boolean value) {
        if (!value) {
            packageName = null;
        }
    }

    /**
     * Checks only packageName; the standard reader enforces the requirement on changedPosition
     * once it reaches the stop marker.
     */
    public void validate() throws TException {
        if (packageName == null) {
            throw new TProtocolException("Required field 'packageName' was not present! Struct: " + toString());
        }
    }

    /**
     * Prints changedPosition regardless of its isset bit. Example: position 4 with no package name
     * gives LAppsChange(changedPosition:4, packageName:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("LAppsChange(");
        sb.append("changedPosition:");
        sb.append(changedPosition);
        sb.append(", ");
        sb.append("packageName:");
        if (packageName == null) {
            sb.append("null");
        } else {
            sb.append(packageName);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Each constant's id must match its TField descriptor and the case labels in the standard
     * reader, and each name must match the name used in the metadata.
     */
    public enum _Fields implements TFieldIdEnum {
        CHANGED_POSITION((short) 1, "changedPosition"),
        PACKAGE_NAME((short) 2, "packageName");

        /**
         * Filled once below from every enum constant, so findByName returns null for an unknown
         * name.
         */
        private static final Map<String, _Fields> byName = new HashMap();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CHANGED_POSITION;
                case 2:
                    return PACKAGE_NAME;
                default:
                    return null;
            }
        }

        /**
         * Example: id 3 is not defined, so findByThriftId returns null and this throws with the
         * message Field 3 doesn't exist!
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static class LAppsChangeStandardSchemeFactory implements SchemeFactory {
        private LAppsChangeStandardSchemeFactory() {
        }

        public LAppsChangeStandardScheme getScheme() {
            // Returns a new codec on every call; the codec keeps no state between calls.
            return new LAppsChangeStandardScheme();
        }
    }

    private static class LAppsChangeStandardScheme extends StandardScheme {
        private LAppsChangeStandardScheme() {
        }

        /**
         * This loop reads fields until the stop marker, type 0. Fields whose id or type does not
         * match are skipped with TProtocolUtil.skip, so newer writers stay readable. changedPosition
         * must have appeared before the stop marker or the read throws; after that, validate checks
         * packageName.
         */
        public void read(TProtocol iprot, LAppsChange struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == (byte) 0) {
                    iprot.readStructEnd();
                    if (struct.isSetChangedPosition()) {
                        struct.validate();
                        return;
                    }
                    throw new TProtocolException("Required field 'changedPosition' was not found in serialized data! Struct: " + struct.toString());
                } else {
                    switch (schemeField.id) {
                        case (short) 1:
                            // Only type 8 is accepted for id 1; any other type is skipped and
                            // leaves the field unset, so the check at the stop marker throws.
                            if (fieldType == (byte) 8) {
                                struct.changedPosition = iprot.readI32();
                                struct.setChangedPositionIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, fieldType);
                            break;
                        case (short) 2:
                            // A string read here marks packageName present simply by being
                            // non-null.
                            if (fieldType == (byte) 11) {
                                struct.packageName = iprot.readString();
                                struct.setPackageNameIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, fieldType);
                            break;
                        default:
                            // Unknown ids are skipped according to their type, which also consumes
                            // any nested values they carry.
                            TProtocolUtil.skip(iprot, fieldType);
                            break;
                    }
                    // Closes each field before the next readFieldBegin, including fields that were
                    // skipped.
                    iprot.readFieldEnd();
                }
            }
        }

        /**
         * Validates first, so nothing reaches the protocol for a struct without packageName.
         * changedPosition is then written as field 1 even when its isset bit is clear, followed by
         * field 2 and the stop marker that ends the reader's loop.
         */
        public void write(TProtocol oprot, LAppsChange struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(LAppsChange.STRUCT_DESC);
            oprot.writeFieldBegin(LAppsChange.CHANGED_POSITION_FIELD_DESC);
            oprot.writeI32(struct.changedPosition);
            oprot.writeFieldEnd();
            if (struct.packageName != null) {
                oprot.writeFieldBegin(LAppsChange.PACKAGE_NAME_FIELD_DESC);
                oprot.writeString(struct.packageName);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            // Narrows the generic TBase so the typed read is chosen; a struct of another type
            // throws ClassCastException.
            read(iprot, (LAppsChange) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) throws TException {
            write(oprot, (LAppsChange) struct);
        }
    }

    private static class LAppsChangeTupleSchemeFactory implements SchemeFactory {
        private LAppsChangeTupleSchemeFactory() {
        }

        public LAppsChangeTupleScheme getScheme() {
            // Returns a new tuple codec on every call.
            return new LAppsChangeTupleScheme();
        }
    }

    // Tuple serialization always fails in this build.
    private static class LAppsChangeTupleScheme extends TupleScheme {
        private LAppsChangeTupleScheme() {
        }

        public void write(TProtocol prot, LAppsChange struct) throws TException {
            a0_2.a(prot);
            int changedPosition = struct.changedPosition;
            throw null;
        }

        public void read(TProtocol prot, LAppsChange struct) throws TException {
            a0_2.a(prot);
            throw null;
        }

        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            // Casts the generic struct and delegates to the typed read above.
            read(prot, (LAppsChange) struct);
        }

        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            // Casts the generic struct and delegates to the typed write above.
            write(prot, (LAppsChange) struct);
        }
    }
}
