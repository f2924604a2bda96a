/*
 * Holds an image request as a Thrift struct: a URI string plus 32-bit width and height values,
 * with per-field presence tracking. A URI counts as present when it is non-null, while width and
 * height are tracked by bits 0 and 1 of a one-byte bitfield. This presence state feeds comparison,
 * copying, serialization and validation. `read` and `write` look up a scheme factory by the
 * protocol's scheme class in a static map and hand the struct to that scheme. Java serialization
 * is routed through the same path using a binary protocol over the object stream.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.TupleProtocolUtil;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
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

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import org.apache.thrift.transport.TIOStreamTransport;

public class LImageRequest implements Serializable, Cloneable, TBase<LImageRequest, LImageRequest._Fields> {
    /**
     * Presence of this field is defined by being non-null; it has no bit in the bitfield.
     */
    public String URI;
    public int width;
    public int height;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 records that `width` was set and bit 1 records that `height` was set; primitive zero
     * alone cannot mean absent.
     */
    private byte __isset_bitfield;
    private static final int __WIDTH_ISSET_ID = 0;
    private static final int __HEIGHT_ISSET_ID = 1;
    private static final TStruct STRUCT_DESC = new TStruct("LImageRequest");
    /**
     * The type bytes follow Thrift's TType codes, 11 for string and 8 for i32; the shorts are the
     * wire field ids that the standard scheme's read switch matches on.
     */
    private static final TField URI_FIELD_DESC = new TField("URI", (byte)11, (short)1);
    private static final TField WIDTH_FIELD_DESC = new TField("width", (byte)8, (short)2);
    private static final TField HEIGHT_FIELD_DESC = new TField("height", (byte)8, (short)3);
    /**
     * Keyed by the `IScheme` class a protocol reports, so `read` and `write` can pick the matching
     * serializer without knowing the protocol type.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;

    public LImageRequest() {
        this.__isset_bitfield = 0;
    }

    /**
     * Orders by class name first, then field by field in id order, checking presence before value.
     * Unset sorts before set because `Boolean` false compares below true. For example, a request
     * with no URI compared to one with URI "a" returns -1 before any width is looked at.
     */
    public int compareTo(final LImageRequest other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetURI()).compareTo(other.isSetURI());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetURI()) {
            lastComparison = TBaseHelper.compareTo(this.URI, other.URI);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetWidth()).compareTo(other.isSetWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetWidth()) {
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetHeight()).compareTo(other.isSetHeight());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetHeight()) {
            lastComparison = TBaseHelper.compareTo(this.height, other.height);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public LImageRequest deepCopy() {
        return new LImageRequest(this);
    }

    /**
     * A URI must be absent on both sides or present and equal on both. Width and height are
     * compared by value only, without consulting their presence bits.
     */
    public boolean equals(final LImageRequest that) {
        if (that == null) {
            return false;
        }
        boolean this_present_URI = this.isSetURI();
        boolean that_present_URI = that.isSetURI();
        if (this_present_URI || that_present_URI) {
            if (!this_present_URI || !that_present_URI) {
                return false;
            }
            if (!this.URI.equals(that.URI)) {
                return false;
            }
        }
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        return true;
    }

    public _Fields fieldForId(final int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Widths and heights come back boxed as `Integer`; the default branch is reached only if an
     * enum constant has no case here.
     */
    public Object getFieldValue(final _Fields field) {
        switch (field) {
            case URI: {
                return this.getURI();
            }
            case WIDTH: {
                return this.getWidth();
            }
            case HEIGHT: {
                return this.getHeight();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    public boolean isSet(final _Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case URI: {
                return this.isSetURI();
            }
            case WIDTH: {
                return this.isSetWidth();
            }
            case HEIGHT: {
                return this.isSetHeight();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Only protocols whose scheme class is one of the two registered keys resolve to a factory;
     * any other key yields null from the map.
     */
    public void read(final TProtocol iprot) throws TException {
        LImageRequest.schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * A null value unsets the field, and a non-null value must be a `String` or `Integer` to pass
     * the casts. The default branch silently ignores unmatched fields.
     */
    public void setFieldValue(final _Fields field, final Object value) {
        switch (field) {
            case URI: {
                if (value == null) {
                    this.unsetURI();
                    break;
                }
                this.setURI((String)value);
                break;
            }
            case WIDTH: {
                if (value == null) {
                    this.unsetWidth();
                    break;
                }
                this.setWidth((Integer)value);
                break;
            }
            case HEIGHT: {
                if (value == null) {
                    this.unsetHeight();
                    break;
                }
                this.setHeight((Integer)value);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void write(final TProtocol oprot) throws TException {
        LImageRequest.schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Copying the whole bitfield carries over the width and height presence exactly. The URI
     * shares the same immutable `String` reference, and an absent URI stays null.
     */
    public LImageRequest(final LImageRequest other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetURI()) {
            this.URI = other.URI;
        }
        this.width = other.width;
        this.height = other.height;
    }

    /**
     * Delegates to the typed overload, so two requests are equal under the same URI, width and
     * height rules.
     */
    @Override
    public boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LImageRequest) {
            return this.equals((LImageRequest)that);
        }
        return false;
    }

    /**
     * Marks width and height as present, but URI presence still depends on the argument being
     * non-null.
     */
    public LImageRequest(final String URI, final int width, final int height) {
        this();
        this.URI = URI;
        this.width = width;
        this.setWidthIsSet(true);
        this.height = height;
        this.setHeightIsSet(true);
    }

    /**
     * Java serialization enters here. The bitfield is reset first so only fields found in the
     * stream count as set. `TException` is wrapped because this hook may throw only `IOException`
     * or `ClassNotFoundException`.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TBinaryProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Writes through the same scheme lookup as `write`, so `validate` runs and a null URI surfaces
     * here as an `IOException`.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns the struct to its freshly constructed state: no URI, both presence bits cleared and
     * both numbers zeroed.
     */
    public void clear() {
        this.URI = null;
        this.setWidthIsSet(false);
        this.width = 0;
        this.setHeightIsSet(false);
        this.height = 0;
    }

    public int getHeight() {
        return this.height;
    }

    public String getURI() {
        return this.URI;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Returns the same constant for every instance, which stays consistent with `equals`.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public boolean isSetHeight() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public boolean isSetURI() {
        return this.URI != null;
    }

    public boolean isSetWidth() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public LImageRequest setHeight(final int height) {
        this.height = height;
        this.setHeightIsSet(true);
        return this;
    }

    public void setHeightIsSet(final boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public LImageRequest setURI(final String URI) {
        this.URI = URI;
        return this;
    }

    /**
     * Passing true has no effect because URI presence comes only from the string being non-null;
     * passing false discards the value.
     */
    public void setURIIsSet(final boolean value) {
        if (!value) {
            this.URI = null;
        }
    }

    public LImageRequest setWidth(final int width) {
        this.width = width;
        this.setWidthIsSet(true);
        return this;
    }

    public void setWidthIsSet(final boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LImageRequest(");
        sb.append("URI:");
        if (this.URI == null) {
            sb.append("null");
        }
        else {
            sb.append(this.URI);
        }
        sb.append(", ");
        sb.append("width:");
        sb.append(this.width);
        sb.append(", ");
        sb.append("height:");
        sb.append(this.height);
        sb.append(")");
        return sb.toString();
    }

    public void unsetHeight() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public void unsetURI() {
        this.URI = null;
    }

    public void unsetWidth() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Checks only the URI here. Width and height are primitives, so their required checks happen
     * in the standard read by testing presence bits instead.
     */
    public void validate() throws TException {
        if (this.URI == null) {
            throw new TProtocolException("Required field 'URI' was not present! Struct: " + this.toString());
        }
    }

    static {
        // Both scheme classes are registered; each factory returns a new scheme object on every
        // lookup.
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        LImageRequest.schemes.put(StandardScheme.class, new LImageRequestStandardSchemeFactory());
        LImageRequest.schemes.put(TupleScheme.class, new LImageRequestTupleSchemeFactory());
        final Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The requirement byte 1 is Thrift's REQUIRED, so all three fields are declared required;
        // the value types repeat the wire type codes.
        tmpMap.put(_Fields.URI, new FieldMetaData("URI", (byte)1, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.WIDTH, new FieldMetaData("width", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.HEIGHT, new FieldMetaData("height", (byte)1, new FieldValueMetaData((byte)8)));
        // Publishes the metadata read-only and registers it with Thrift's global struct registry
        // under this class.
        FieldMetaData.addStructMetaDataMap(LImageRequest.class, metaDataMap = Collections.unmodifiableMap(tmpMap));
    }

    private static class LImageRequestStandardScheme extends StandardScheme<LImageRequest>
    {
        /**
         * Reads fields until a STOP marker (type 0) arrives, dispatching on field id. A field
         * whose id matches but whose type differs is skipped, so the struct keeps its previous
         * value for it. Unknown ids are skipped as well, which lets newer senders add fields.
         */
        public void read(final TProtocol iprot, final LImageRequest struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                final TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == 11) {
                            struct.URI = iprot.readString();
                            // This call does nothing when passed true; presence already follows
                            // from the string just read being non-null.
                            struct.setURIIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 8) {
                            struct.width = iprot.readI32();
                            struct.setWidthIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == 8) {
                            struct.height = iprot.readI32();
                            struct.setHeightIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Presence is checked only after the whole struct is consumed. For example, a stream
            // holding only field 1 leaves bit 0 clear and fails here, before the height check is
            // reached.
            if (!struct.isSetWidth()) {
                throw new TProtocolException("Required field 'width' was not found in serialized data! Struct: " + struct.toString());
            }
            if (!struct.isSetHeight()) {
                throw new TProtocolException("Required field 'height' was not found in serialized data! Struct: " + struct.toString());
            }
            // Runs last so that a missing URI is reported only after the width and height checks
            // have passed.
            struct.validate();
        }

        /**
         * Validating first means a null URI throws before any bytes reach the protocol. Width and
         * height are always written, even when their bits are clear, so their current values go
         * out as they stand.
         */
        public void write(final TProtocol oprot, final LImageRequest struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(LImageRequest.STRUCT_DESC);
            if (struct.URI != null) {
                oprot.writeFieldBegin(LImageRequest.URI_FIELD_DESC);
                oprot.writeString(struct.URI);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(LImageRequest.WIDTH_FIELD_DESC);
            oprot.writeI32(struct.width);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LImageRequest.HEIGHT_FIELD_DESC);
            oprot.writeI32(struct.height);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the field loop in `read`; it must precede
            // `writeStructEnd`.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class LImageRequestStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public LImageRequestStandardScheme getScheme() {
            return new LImageRequestStandardScheme();
        }
    }

    // Tuple encoding is not available in this build; both directions end in a NullPointerException.
    private static class LImageRequestTupleScheme extends TupleScheme<LImageRequest>
    {
        public void write(final TProtocol prot, final LImageRequest struct) throws TException {
            TupleProtocolUtil.castToTupleProtocol(prot);
            final String uri = struct.URI;
            throw null;
        }

        public void read(final TProtocol prot, final LImageRequest struct) throws TException {
            TupleProtocolUtil.castToTupleProtocol(prot);
            throw null;
        }
    }

    /**
     * Hands out a fresh tuple scheme for each lookup, matching how the standard factory behaves.
     */
    private static class LImageRequestTupleSchemeFactory implements SchemeFactory
    {
        @Override
        public LImageRequestTupleScheme getScheme() {
            return new LImageRequestTupleScheme();
        }
    }

    /**
     * Maps between wire field ids, wire names and enum constants, for the generic accessors
     * `getFieldValue`, `setFieldValue` and `isSet`.
     */
    public enum _Fields implements TFieldIdEnum
    {
        URI((short)1, "URI"), 
        WIDTH((short)2, "width"), 
        HEIGHT((short)3, "height");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null rather than throwing for any id other than 1, 2 or 3, so callers such as
         * `fieldForId` must handle a missing field.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return _Fields.URI;
                }
                case 2: {
                    return _Fields.WIDTH;
                }
                case 3: {
                    return _Fields.HEIGHT;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Throws for unknown ids; for example, id 4 produces "Field 4 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Lookup is by exact wire name, so "width" matches but "WIDTH" returns null.
         */
        public static _Fields findByName(final String name) {
            return _Fields.byName.get(name);
        }

        private _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Enum constants are created before this static block runs, so `EnumSet.allOf` sees
            // all three and the name map is complete before any lookup.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                _Fields.byName.put(field.getFieldName(), field);
            }
        }
    }
}
