/*
 * Holds a Thrift struct whose only field is a list of LApplication structs, and encodes it to and
 * decodes it from a TProtocol. read and write pick a codec from the static schemes map by the
 * protocol's scheme class; the standard codec writes a list header of struct-typed elements and
 * lets each LApplication read or write itself on the same protocol. The list counts as present
 * whenever it is non-null, and validate requires it on both read and write, though an empty list
 * passes. Java serialization goes through a compact protocol on that same path.
 */
package com.amazon.storm.lightning.services.v2;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import androidx.appcompat.app.a0_2;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

import org.apache.thrift.meta_data.StructMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LAppsList implements Serializable, Cloneable, TBase {
    /**
     * Describes applications as a required list (Thrift type 15) of structs (type 12) of class
     * LApplication, registered once with FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("LAppsList");
    /**
     * Id 1 and list type 15 are exactly what the standard reader matches before decoding the list.
     */
    private static final TField APPLICATIONS_FIELD_DESC = new TField("applications", (byte) 15, (short) 1);
    /**
     * Keyed by scheme class; read and write index it with the protocol's getScheme() result.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Stored by reference; null means unset, and every accessor below treats it that way.
     */
    public List<LApplication> applications;

    static {
        schemes.put(StandardScheme.class, new LAppsListStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LAppsListTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.APPLICATIONS, new FieldMetaData("applications", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, LApplication.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(LAppsList.class, metaDataMap);
    }

    /**
     * Builds a new ArrayList holding a new LApplication made from each source element, so adding
     * or removing entries here leaves the source list unchanged; an unset source leaves this one
     * unset too.
     */
    public LAppsList(LAppsList other) {
        if (other.isSetApplications()) {
            List<LApplication> copiedApplications = new ArrayList();
            for (LApplication other_element : other.applications) {
                copiedApplications.add(new LApplication(other_element));
            }
            applications = copiedApplications;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through here.
     */
    public LAppsList(List<LApplication> applications) {
        this();
        this.applications = applications;
    }

    /**
     * Unset sorts before set. Two set lists are compared by TBaseHelper.i.
     */
    public int compareTo(LAppsList other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetApplications()).compareTo(other.isSetApplications());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetApplications()) {
            // TBaseHelper compares list sizes first, so [a] sorts before [a, b]; equal-length
            // lists are compared element by element in order.
            lastComparison = TBaseHelper.compareTo(applications, other.applications);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((LAppsList) other);
    }

    public LAppsList deepCopy() {
        return new LAppsList(this);
    }

    /**
     * Two unset lists are equal, one unset and one set are not, and two set lists use List.equals,
     * which compares elements pairwise with LApplication.equals.
     */
    public boolean equals(LAppsList that) {
        if (that == null) {
            return false;
        }
        boolean this_present_applications = isSetApplications();
        boolean that_present_applications = that.isSetApplications();
        return !(this_present_applications || that_present_applications) || (this_present_applications && that_present_applications && applications.equals(that.applications));
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Returns the stored list itself, or null when unset.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case APPLICATIONS:
                return getApplications();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((_Fields) field);
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case APPLICATIONS:
                return isSetApplications();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        return isSet((_Fields) field);
    }

    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case APPLICATIONS:
                if (value == null) {
                    unsetApplications();
                    return;
                } else {
                    // The raw cast does not check element types, so a list holding other objects
                    // is accepted here and fails only when its elements are used.
                    setApplications((List) value);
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
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LAppsList) {
            return equals((LAppsList) that);
        }
        return false;
    }

    /**
     * A constant keeps hashCode consistent with equals, since equal instances always get the same
     * value.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Leaves applications null, so write fails validation until a list is set or added to.
     */
    public LAppsList() {
    }

    /**
     * The compact protocol selects the standard reader, so a stream lacking the list throws
     * IOException wrapping the validation error.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Same path as write, so serializing an instance whose list is null throws IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Creates the list on first use, so the first add also marks the field present.
     */
    public void addToApplications(LApplication elem) {
        if (applications == null) {
            applications = new ArrayList();
        }
        applications.add(elem);
    }

    public void clear() {
        applications = null;
    }

    public List<LApplication> getApplications() {
        return applications;
    }

    public LAppsList setApplications(List<LApplication> applications) {
        this.applications = applications;
        return this;
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check.
     */
    public Iterator<LApplication> getApplicationsIterator() {
        List<LApplication> list = applications;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    /**
     * Returns 0 both when the list is unset and when it is empty, so this cannot tell the two
     * apart.
     */
    public int getApplicationsSize() {
        List<LApplication> list = applications;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void unsetApplications() {
        applications = null;
    }

    public boolean isSetApplications() {
        return applications != null;
    }

    /**
     * Passing true does nothing; presence comes only from the list being non-null.
     */
    public void setApplicationsIsSet(boolean value) {
        if (!value) {
            applications = null;
        }
    }

    /**
     * Only null fails; an empty list is valid.
     */
    public void validate() throws TException {
        if (applications == null) {
            throw new TProtocolException("Required field 'applications' was not present! Struct: " + toString());
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LAppsList(");
        sb.append("applications:");
        if (applications == null) {
            sb.append("null");
        } else {
            // Appends List.toString, which includes each element's own toString.
            sb.append(applications);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Links the single field's Thrift id 1 to its name for the generic TBase accessors.
     */
    public enum _Fields implements TFieldIdEnum {
        APPLICATIONS((short) 1, "applications");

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

        /**
         * Any id other than 1 gives null; findByThriftIdOrThrow throws instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return APPLICATIONS;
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

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static class LAppsListStandardSchemeFactory implements SchemeFactory {
        private LAppsListStandardSchemeFactory() {
        }

        public LAppsListStandardScheme getScheme() {
            return new LAppsListStandardScheme();
        }
    }

    private static class LAppsListStandardScheme extends StandardScheme {
        private LAppsListStandardScheme() {
        }

        /**
         * Any field that is not id 1 with list type 15 is skipped with TProtocolUtil.skip, so
         * unknown or mistyped fields are tolerated. Reaching the stop marker without having read a
         * list makes validate throw.
         */
        public void read(TProtocol iprot, LAppsList struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == (byte) 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                if (schemeField.id != (short) 1 || fieldType != (byte) 15) {
                    TProtocolUtil.skip(iprot, fieldType);
                } else {
                    TList listHeader = iprot.readListBegin();
                    // The header's size presizes the list; a second id-1 field in the same message
                    // replaces the earlier list, so the last one wins.
                    struct.applications = new ArrayList(listHeader.size);
                    for (int index = 0; index < listHeader.size; index++) {
                        LApplication element = new LApplication();
                        // Each element decodes itself from the same protocol at the current
                        // position, so nested structs are read in stream order.
                        element.read(iprot);
                        struct.applications.add(element);
                    }
                    iprot.readListEnd();
                    // Has no effect when passed true; the non-null list just built is what marks
                    // the field present.
                    struct.setApplicationsIsSet(true);
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, LAppsList struct) throws TException {
            // Runs before any output, so a null list throws without writing bytes.
            struct.validate();
            oprot.writeStructBegin(LAppsList.STRUCT_DESC);
            if (struct.applications != null) {
                oprot.writeFieldBegin(LAppsList.APPLICATIONS_FIELD_DESC);
                // The header declares struct elements (type 12) and the current size, which the
                // reader uses to know how many elements follow.
                oprot.writeListBegin(new TList((byte) 12, struct.applications.size()));
                for (LApplication application : struct.applications) {
                    application.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list; the reader's loop exits when it sees type 0.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            read(iprot, (LAppsList) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) throws TException {
            write(oprot, (LAppsList) struct);
        }
    }

    private static class LAppsListTupleSchemeFactory implements SchemeFactory {
        private LAppsListTupleSchemeFactory() {
        }

        public LAppsListTupleScheme getScheme() {
            return new LAppsListTupleScheme();
        }
    }

    // Tuple serialization always fails in this build.
    private static class LAppsListTupleScheme extends TupleScheme {
        private LAppsListTupleScheme() {
        }

        public void write(TProtocol prot, LAppsList struct) throws TException {
            a0_2.a(prot);
            struct.applications.size();
            throw null;
        }

        public void read(TProtocol prot, LAppsList struct) throws TException {
            a0_2.a(prot);
            throw null;
        }

        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            read(prot, (LAppsList) struct);
        }

        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            write(prot, (LAppsList) struct);
        }
    }
}
