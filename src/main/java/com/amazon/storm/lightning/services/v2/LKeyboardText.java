/*
 * Carries a piece of keyboard text together with an integer sequence id as a Thrift struct, so it
 * can be read from or written to a Thrift protocol and through Java serialization. The read and
 * write methods look up a scheme factory by the protocol's scheme class; the standard scheme reads
 * fields in a loop and writes them in id order. A successful standard read needs both fields:
 * sequenceId must appear on the wire, and validate then needs keyboardText non-null. The presence
 * of sequenceId is kept in a bit of __isset_bitfield, because an int cannot be null, while
 * keyboardText counts as present whenever it is non-null.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.a0_2;

import thrift.BitFieldHelper;
import thrift.TBase;
import thrift.TBaseHelper;
import thrift.TException;
import thrift.TFieldIdEnum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import metadata.FieldMetaData;
import metadata.FieldValueMetaData;

import protocol.TBinaryProtocol;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;

import scheme.Scheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import scheme.TupleScheme;

import transport.TIOStreamTransport;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and compare this struct; the
 * Serializable path goes through writeObject and readObject near the end.
 */
public class LKeyboardText implements TBase<LKeyboardText, LKeyboardText._Fields>, Serializable, Cloneable {
    private static final TField KEYBOARD_TEXT_FIELD_DESC;
    private static final TField SEQUENCE_ID_FIELD_DESC;
    private static final TStruct STRUCT_DESC;
    /**
     * Names bit position 0 of __isset_bitfield, the bit that the sequenceId presence methods set,
     * clear and test.
     */
    private static final int __SEQUENCEID_ISSET_ID = 0;
    /**
     * Keyed by scheme class; read and write pick the factory using the protocol's getScheme().
     */
    private static final Map<Class<? extends Scheme>, SchemeFactory> schemes;
    /**
     * Unmodifiable per-field metadata, also registered with FieldMetaData in the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Only bit 0 is used, recording whether sequenceId has been assigned.
     */
    private byte __isset_bitfield;
    public String keyboardText;
    public int sequenceId;

    private static class LKeyboardTextStandardScheme extends StandardScheme<LKeyboardText> {
        private LKeyboardTextStandardScheme() {
        }

        /**
         * Loops until the stop marker (type 0), matching each field by id and expected wire type.
         * A field with an unknown id or an unexpected type is skipped rather than rejected, so
         * extra fields from a sender still parse. Example: field 2 arriving as type 11 is skipped,
         * sequenceId stays unset, and the exception below is thrown at the end.
         */
        public void read(TProtocol iprot, LKeyboardText struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    // sequenceId is checked here and keyboardText in validate(); if either is
                    // missing, a TProtocolException is thrown.
                    if (struct.isSetSequenceId()) {
                        struct.validate();
                        return;
                    }
                    throw new TProtocolException("Required field 'sequenceId' was not found in serialized data! Struct: " + struct.toString());
                } else {
                    switch (schemeField.id) {
                        case (short) 1:
                            if (schemeField.type == (byte) 11) {
                                struct.keyboardText = iprot.readString();
                                struct.setKeyboardTextIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        case (short) 2:
                            if (schemeField.type == (byte) 8) {
                                struct.sequenceId = iprot.readI32();
                                struct.setSequenceIdIsSet(true);
                                break;
                            }
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // Runs after every field, skipped ones included, so the protocol stays in
                    // step.
                    iprot.readFieldEnd();
                }
            }
        }

        /**
         * Validation happens before anything is written, so a null keyboardText fails without
         * emitting a partial struct. sequenceId is written unconditionally, so the stored int goes
         * out even when its isset bit is clear.
         */
        public void write(TProtocol oprot, LKeyboardText struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(LKeyboardText.STRUCT_DESC);
            if (struct.keyboardText != null) {
                oprot.writeFieldBegin(LKeyboardText.KEYBOARD_TEXT_FIELD_DESC);
                oprot.writeString(struct.keyboardText);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(LKeyboardText.SEQUENCE_ID_FIELD_DESC);
            oprot.writeI32(struct.sequenceId);
            oprot.writeFieldEnd();
            // The stop marker is what ends the loop in read on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class LKeyboardTextStandardSchemeFactory implements SchemeFactory {
        private LKeyboardTextStandardSchemeFactory() {
        }

        /**
         * A new scheme object is built on each call; the scheme keeps no state of its own.
         */
        public LKeyboardTextStandardScheme getScheme() {
            return new LKeyboardTextStandardScheme();
        }
    }

    private static class LKeyboardTextTupleScheme extends TupleScheme<LKeyboardText> {
        private LKeyboardTextTupleScheme() {
        }

        // Tuple encoding is unsupported here; both directions always fail.
        public void write(TProtocol prot, LKeyboardText struct) throws TException {
            a0_2.a(prot);
            String keyboardText = struct.keyboardText;
            throw null;
        }

        public void read(TProtocol prot, LKeyboardText struct) throws TException {
            a0_2.a(prot);
            throw null;
        }
    }

    private static class LKeyboardTextTupleSchemeFactory implements SchemeFactory {
        private LKeyboardTextTupleSchemeFactory() {
        }

        public LKeyboardTextTupleScheme getScheme() {
            return new LKeyboardTextTupleScheme();
        }
    }

    /**
     * Ties each field's Thrift id and name together; ids 1 and 2 must agree with the TField
     * descriptors built in the static block.
     */
    public enum _Fields implements TFieldIdEnum {
        KEYBOARD_TEXT((short) 1, "keyboardText"),
        SEQUENCE_ID((short) 2, "sequenceId");

        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Filled once at class initialisation from every constant, keyed by the field name,
            // for example "sequenceId" to SEQUENCE_ID.
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1 or 2; fieldForId passes that null straight to its
         * caller.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return KEYBOARD_TEXT;
                case 2:
                    return SEQUENCE_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        /**
         * Exact, case-sensitive lookup; an unknown name yields null.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Starts with keyboardText null and sequenceId 0 and unset, so validate fails until the text
     * is assigned.
     */
    public LKeyboardText() {
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * Marks sequenceId as set; a null keyboardText is accepted here and only rejected later by
     * validate.
     */
    public LKeyboardText(String keyboardText, int sequenceId) {
        this();
        this.keyboardText = keyboardText;
        this.sequenceId = sequenceId;
        setSequenceIdIsSet(true);
    }

    /**
     * Copying the isset byte keeps the copy's sequenceId presence the same; sharing the String
     * reference is enough because Strings are immutable.
     */
    public LKeyboardText(LKeyboardText other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetKeyboardText()) {
            this.keyboardText = other.keyboardText;
        }
        this.sequenceId = other.sequenceId;
    }

    public LKeyboardText deepCopy() {
        return new LKeyboardText(this);
    }

    /**
     * Restores the no-argument constructor's state: text null, sequenceId 0 with its bit cleared.
     */
    public void clear() {
        this.keyboardText = null;
        setSequenceIdIsSet(false);
        this.sequenceId = 0;
    }

    public String getKeyboardText() {
        return this.keyboardText;
    }

    public LKeyboardText setKeyboardText(String keyboardText) {
        this.keyboardText = keyboardText;
        return this;
    }

    public void unsetKeyboardText() {
        this.keyboardText = null;
    }

    public boolean isSetKeyboardText() {
        return this.keyboardText != null;
    }

    /**
     * Passing true does nothing, since presence of the text is just non-null; passing false drops
     * the text.
     */
    public void setKeyboardTextIsSet(boolean value) {
        if (!value) {
            this.keyboardText = null;
        }
    }

    public int getSequenceId() {
        return this.sequenceId;
    }

    /**
     * Setting the value also marks it present; the instance is returned for chaining.
     */
    public LKeyboardText setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
        setSequenceIdIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the number stays stored and is still written by write.
     */
    public void unsetSequenceId() {
        this.__isset_bitfield = BitFieldHelper.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetSequenceId() {
        return BitFieldHelper.isBitSet(this.__isset_bitfield, 0);
    }

    public void setSequenceIdIsSet(boolean value) {
        this.__isset_bitfield = BitFieldHelper.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * A null value unsets the field; otherwise the value is cast, so a non-String for
     * KEYBOARD_TEXT or a non-Integer for SEQUENCE_ID throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case KEYBOARD_TEXT:
                if (value == null) {
                    unsetKeyboardText();
                    return;
                } else {
                    setKeyboardText((String) value);
                    return;
                }
            case SEQUENCE_ID:
                if (value == null) {
                    unsetSequenceId();
                    return;
                } else {
                    setSequenceId(((Integer) value).intValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * SEQUENCE_ID is boxed and returned whether or not its bit is set.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case KEYBOARD_TEXT:
                return getKeyboardText();
            case SEQUENCE_ID:
                return Integer.valueOf(getSequenceId());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case KEYBOARD_TEXT:
                return isSetKeyboardText();
            case SEQUENCE_ID:
                return isSetSequenceId();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LKeyboardText) {
            return equals((LKeyboardText) that);
        }
        return false;
    }

    /**
     * Texts are compared only when both are present, and both absent counts as equal. sequenceId
     * is compared by value alone, ignoring the isset bits. Example: ("a", 5) with the bit set
     * equals ("a", 5) with it cleared.
     */
    public boolean equals(LKeyboardText that) {
        if (that == null) {
            return false;
        }
        boolean this_present_keyboardText = isSetKeyboardText();
        boolean that_present_keyboardText = that.isSetKeyboardText();
        // Unequal when exactly one side has text, or both have it but the strings differ.
        if ((this_present_keyboardText || that_present_keyboardText) && (!this_present_keyboardText || !that_present_keyboardText || !this.keyboardText.equals(that.keyboardText))) {
            return false;
        }
        if (this.sequenceId == that.sequenceId) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Different classes are ordered by class name. Otherwise each field is compared in turn: unset
     * sorts before set (false before true), and values are compared only when both are set. Unlike
     * equals, the sequenceId isset bit matters here. Example: null text against "a" gives a
     * negative result before any value is looked at.
     */
    public int compareTo(LKeyboardText other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetKeyboardText()).compareTo(Boolean.valueOf(other.isSetKeyboardText()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetKeyboardText()) {
            lastComparison = TBaseHelper.compareTo(this.keyboardText, other.keyboardText);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSequenceId()).compareTo(Boolean.valueOf(other.isSetSequenceId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSequenceId()) {
            lastComparison = TBaseHelper.compareTo(this.sequenceId, other.sequenceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids rather than throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class selects the factory; for StandardScheme this reaches the
     * field-by-field reader above.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Absent text prints as "null"; sequenceId prints whether or not it is set. Example: ("hi", 3)
     * gives LKeyboardText(keyboardText:hi, sequenceId:3).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("LKeyboardText(");
        sb.append("keyboardText:");
        if (this.keyboardText == null) {
            sb.append("null");
        } else {
            sb.append(this.keyboardText);
        }
        sb.append(", ");
        sb.append("sequenceId:");
        sb.append(this.sequenceId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only keyboardText; the presence of sequenceId is enforced by the standard read
     * instead.
     */
    public void validate() throws TException {
        if (this.keyboardText == null) {
            throw new TProtocolException("Required field 'keyboardText' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes the struct in Thrift binary form over the object stream, so
     * validate's rule applies here too, with failures wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run this class's constructors, so the bitfield is zeroed
            // before read fills it.
            this.__isset_bitfield = (byte) 0;
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Field 1 uses wire type 11 and field 2 type 8, the same types the standard read checks
        // before readString and readI32.
        STRUCT_DESC = new TStruct("LKeyboardText");
        KEYBOARD_TEXT_FIELD_DESC = new TField("keyboardText", (byte) 11, (short) 1);
        SEQUENCE_ID_FIELD_DESC = new TField("sequenceId", (byte) 8, (short) 2);
        // StandardScheme and TupleScheme are the only keys; read and write look up their factory
        // here.
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new LKeyboardTextStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LKeyboardTextTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Both entries carry requirement code 1, in line with read and validate rejecting a struct
        // missing either field.
        tmpMap.put(_Fields.KEYBOARD_TEXT, new FieldMetaData("keyboardText", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.SEQUENCE_ID, new FieldMetaData("sequenceId", (byte) 1, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration makes this metadata reachable through FieldMetaData by the struct's class.
        FieldMetaData.addStructMetaDataMap(LKeyboardText.class, metaDataMap);
    }
}
