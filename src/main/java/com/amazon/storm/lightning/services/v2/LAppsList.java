package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.a0_2;

import i11.c_2;
import i11.f_2;

import j11.e_2;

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

import k11.b_2;
import k11.g_2;
import k11.i_2;

import l11.a_2;
import l11.d_2;

/**
 * Holds a single required list of LApplication, field 1, sent as a list of structs (type 15,
 * elements of type 12).
 */
public class LAppsList implements Serializable, Cloneable, c_2 {
    public static final Map<_Fields, j11.b_2> metaDataMap;
    private static final i_2 STRUCT_DESC = new i_2("LAppsList");
    private static final b_2 APPLICATIONS_FIELD_DESC = new b_2("applications", (byte) 15, (short) 1);
    private static final Map<Class<? extends a_2>, l11.b_2> schemes = new HashMap();
    public List<LApplication> applications;

    static {
        schemes.put(l11.c_2.class, new LAppsListStandardSchemeFactory());
        schemes.put(d_2.class, new LAppsListTupleSchemeFactory());
        Map<_Fields, j11.b_2> tmpMap = new EnumMap<_Fields, j11.b_2>(_Fields.class);
        tmpMap.put(_Fields.APPLICATIONS, new j11.b_2("applications", (byte) 1, new j11.d_2((byte) 15, new e_2((byte) 12, LApplication.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        j11.b_2.a(LAppsList.class, metaDataMap);
    }

    /**
     * This is a deep copy: each LApplication is duplicated, so changes to elements of the copy do
     * not reach the original. A null list stays null.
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
     * The given list is stored as is, not copied, so later changes by the caller show through this
     * object.
     */
    public LAppsList(List<LApplication> applications) {
        this();
        this.applications = applications;
    }

    /**
     * Unset sorts before set. Two set lists are compared by i11.d_2.i.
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
            lastComparison = i11.d_2.i(applications, other.applications);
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

    public boolean equals(LAppsList that) {
        if (that == null) {
            return false;
        }
        boolean this_present_applications = isSetApplications();
        boolean that_present_applications = that.isSetApplications();
        // Two objects with no list are equal. Otherwise both lists must exist and be equal element
        // by element, in order.
        return !(this_present_applications || that_present_applications) || (this_present_applications && that_present_applications && applications.equals(that.applications));
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case APPLICATIONS:
                return getApplications();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(f_2 field) {
        return getFieldValue((_Fields) field);
    }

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

    public boolean isSet(f_2 field) {
        return isSet((_Fields) field);
    }

    public void read(k11.e_2 iprot) throws i11.e_2 {
        schemes.get(iprot.a()).getScheme().read(iprot, this);
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case APPLICATIONS:
                if (value == null) {
                    unsetApplications();
                    return;
                } else {
                    setApplications((List) value);
                    return;
                }
            default:
                return;
        }
    }

    public void setFieldValue(f_2 field, Object value) {
        setFieldValue((_Fields) field, value);
    }

    public void write(k11.e_2 oprot) throws i11.e_2 {
        schemes.get(oprot.a()).getScheme().write(oprot, this);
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
     * The constant hash keeps equal objects hashing alike, at the cost of slow hashed lookups.
     */
    public int hashCode() {
        return 0;
    }

    public LAppsList() {
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new k11.a_2(new m11.a_2(in)));
        } catch (i11.e_2 te) {
            throw new IOException(te);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new k11.a_2(new m11.a_2(out)));
        } catch (i11.e_2 te) {
            throw new IOException(te);
        }
    }

    /**
     * This creates the list on first add, so calling it on a fresh object sets the field.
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
     * This returns null, not an empty iterator, when the list is unset. Callers must check before
     * iterating.
     */
    public Iterator<LApplication> getApplicationsIterator() {
        List<LApplication> list = applications;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    /**
     * This reports 0 both for an unset list and for an empty one. Use isSetApplications to tell
     * them apart.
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

    public void setApplicationsIsSet(boolean value) {
        if (!value) {
            applications = null;
        }
    }

    public void validate() throws i11.e_2 {
        if (applications == null) {
            throw new k11.f_2("Required field 'applications' was not present! Struct: " + toString());
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LAppsList(");
        sb.append("applications:");
        if (applications == null) {
            sb.append("null");
        } else {
            sb.append(applications);
        }
        sb.append(")");
        return sb.toString();
    }

    public enum _Fields implements f_2 {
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

    private static class LAppsListStandardSchemeFactory implements l11.b_2 {
        private LAppsListStandardSchemeFactory() {
        }

        public LAppsListStandardScheme getScheme() {
            return new LAppsListStandardScheme();
        }
    }

    private static class LAppsListStandardScheme extends l11.c_2 {
        private LAppsListStandardScheme() {
        }

        public void read(k11.e_2 iprot, LAppsList struct) throws i11.e_2 {
            iprot.r();
            while (true) {
                b_2 schemeField = iprot.f();
                byte fieldType = schemeField.b;
                if (fieldType == (byte) 0) {
                    iprot.s();
                    struct.validate();
                    return;
                }
                // The list is taken only for id 1 with type 15. Anything else, including a wrongly
                // typed field 1, is skipped, and validate then fails if no list arrived.
                if (schemeField.c != (short) 1 || fieldType != (byte) 15) {
                    g_2.a(iprot, fieldType);
                } else {
                    k11.c_2 listHeader = iprot.k();
                    // The element count in the header sets the starting capacity and the loop
                    // bound. A count of 0 gives an empty but set list.
                    struct.applications = new ArrayList(listHeader.b);
                    for (int index = 0; index < listHeader.b; index++) {
                        LApplication element = new LApplication();
                        element.read(iprot);
                        struct.applications.add(element);
                    }
                    iprot.l();
                    struct.setApplicationsIsSet(true);
                }
                iprot.g();
            }
        }

        /**
         * validate guarantees a non-null list, so the null check below always passes. Elements are
         * written in list order with the header's size, so a null element throws partway through
         * writing.
         */
        public void write(k11.e_2 oprot, LAppsList struct) throws i11.e_2 {
            struct.validate();
            oprot.E(LAppsList.STRUCT_DESC);
            if (struct.applications != null) {
                oprot.w(LAppsList.APPLICATIONS_FIELD_DESC);
                oprot.B(new k11.c_2((byte) 12, struct.applications.size()));
                for (LApplication application : struct.applications) {
                    application.write(oprot);
                }
                oprot.C();
                oprot.x();
            }
            oprot.y();
            oprot.F();
        }

        @Override
        public void read(k11.e_2 iprot, c_2 struct) throws i11.e_2 {
            read(iprot, (LAppsList) struct);
        }

        @Override
        public void write(k11.e_2 oprot, c_2 struct) throws i11.e_2 {
            write(oprot, (LAppsList) struct);
        }
    }

    private static class LAppsListTupleSchemeFactory implements l11.b_2 {
        private LAppsListTupleSchemeFactory() {
        }

        public LAppsListTupleScheme getScheme() {
            return new LAppsListTupleScheme();
        }
    }

    // Tuple serialization always fails in this build.
    private static class LAppsListTupleScheme extends d_2 {
        private LAppsListTupleScheme() {
        }

        public void write(k11.e_2 prot, LAppsList struct) throws i11.e_2 {
            a0_2.a(prot);
            struct.applications.size();
            throw null;
        }

        public void read(k11.e_2 prot, LAppsList struct) throws i11.e_2 {
            a0_2.a(prot);
            throw null;
        }

        @Override
        public void read(k11.e_2 prot, c_2 struct) throws i11.e_2 {
            read(prot, (LAppsList) struct);
        }

        @Override
        public void write(k11.e_2 prot, c_2 struct) throws i11.e_2 {
            write(prot, (LAppsList) struct);
        }
    }
}
