/*
 * Holds a list of LShortcut records and converts it to and from a Thrift-style protocol stream.
 * The read and write methods look up a scheme factory in the static schemes map, using the
 * protocol's scheme class as the key. The standard scheme walks field headers to build or emit the
 * list, while the tuple scheme cannot complete. The shortcuts list is the only state, and null
 * means unset, so validate rejects a struct without it both after reading and before writing. Java
 * serialization goes through the same read and write path over a compact protocol.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.TupleProtocolCast;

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

import metadata.FieldMetaData;
import metadata.ListMetaData;
import metadata.StructMetaData;

import protocol.TCompactProtocol;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;

import scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import scheme.TupleScheme;

import thrift.TBase;
import thrift.TBaseHelper;
import thrift.TException;
import thrift.TFieldIdEnum;

import transport.TIOStreamTransport;

public class LShortcutList implements Serializable, Cloneable, TBase {
    private static final TStruct STRUCT_DESC;
    private static final TField SHORTCUTS_FIELD_DESC;
    /**
     * Keyed by the scheme class a protocol reports from getScheme(). If a protocol reports a class
     * not registered in the static block, the lookup gives null and read or write throws a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Field metadata, wrapped as unmodifiable and passed to FieldMetaData.addStructMetaDataMap in
     * the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; there is no separate isset flag, so clear, unsetShortcuts and
     * setShortcutsIsSet(false) all just null this reference.
     */
    public List<LShortcut> shortcuts;

    /**
     * Maps the single field to its wire id 1 and its name, with lookups by id and by name.
     */
    public enum _Fields implements TFieldIdEnum {
        SHORTCUTS((short) 1, "shortcuts");
        
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Built once from every enum constant so findByName is a map lookup; an unknown name
            // yields null.
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields _fields = (_Fields) it.next();
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        private _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        /**
         * An unknown id returns null rather than throwing, so the reader can skip it; for example,
         * id 2 gives null.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return SHORTCUTS;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException("Field " + i + " doesn't exist!");
        }

        public static _Fields findByName(String str) {
            return (_Fields) byName.get(str);
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * Field-tagged encoding: each field carries a header with its id and type code, and the struct
     * ends at a stop marker.
     */
    private static class LShortcutListStandardScheme extends StandardScheme {
        private LShortcutListStandardScheme() {
        }

        public void read(TProtocol protocol, LShortcutList lShortcutList) throws TException {
            protocol.readStructBegin();
            while (true) {
                TField field = protocol.readFieldBegin();
                // Type 0 is the stop marker; validation runs only at this point, so a stream that
                // never carried field 1 fails here with a TProtocolException.
                if (field.type == 0) {
                    protocol.readStructEnd();
                    lShortcutList.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        // 15 is the list type code; a field 1 of any other type is skipped rather
                        // than misread, leaving shortcuts unset.
                        if (field.type != 15) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                        TList list = protocol.readListBegin();
                        // Capacity comes from the list header's element count, and each element is
                        // decoded in order by LShortcut.read on the same protocol.
                        lShortcutList.shortcuts = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            LShortcut lShortcut = new LShortcut();
                            lShortcut.read(protocol);
                            lShortcutList.shortcuts.add(lShortcut);
                        }
                        protocol.readListEnd();
                        // Passing true has no effect; the list assignment above is what already
                        // marks the field set.
                        lShortcutList.setShortcutsIsSet(true);
                        break;
                    default:
                        // Unknown field ids are skipped by their type, so a stream carrying extra
                        // fields still decodes.
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                }
                protocol.readFieldEnd();
            }
        }

        public void write(TProtocol protocol, LShortcutList lShortcutList) throws TException {
            // Validates first, so a null list throws before anything is written; in any write that
            // gets past this line, the null check below always finds a list.
            lShortcutList.validate();
            protocol.writeStructBegin(LShortcutList.STRUCT_DESC);
            if (lShortcutList.shortcuts != null) {
                protocol.writeFieldBegin(LShortcutList.SHORTCUTS_FIELD_DESC);
                // 12 is the struct element type code, matching the element metadata declared in
                // the static block.
                protocol.writeListBegin(new TList((byte) 12, lShortcutList.shortcuts.size()));
                for (LShortcut shortcut : lShortcutList.shortcuts) {
                    shortcut.write(protocol);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            // Emits the stop marker that the reader's type-0 check looks for.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Untyped entry points for TBase callers; an argument that is not an LShortcutList throws
         * ClassCastException.
         */
        @Override
        public void read(TProtocol protocol, TBase base) throws TException {
            read(protocol, (LShortcutList) base);
        }

        @Override
        public void write(TProtocol protocol, TBase base) throws TException {
            write(protocol, (LShortcutList) base);
        }
    }

    private static class LShortcutListStandardSchemeFactory implements SchemeFactory {
        private LShortcutListStandardSchemeFactory() {
        }

        @Override
        public LShortcutListStandardScheme getScheme() {
            return new LShortcutListStandardScheme();
        }
    }

    private static class LShortcutListTupleScheme extends TupleScheme {
        private LShortcutListTupleScheme() {
        }

        // Tuple encoding is unavailable; both directions always throw.
        public void read(TProtocol protocol, LShortcutList lShortcutList) throws TException {
            TupleProtocolCast.cast(protocol);
            throw null;
        }

        public void write(TProtocol protocol, LShortcutList lShortcutList) throws TException {
            TupleProtocolCast.cast(protocol);
            lShortcutList.shortcuts.size();
            throw null;
        }

        @Override
        public void read(TProtocol protocol, TBase base) throws TException {
            read(protocol, (LShortcutList) base);
        }

        @Override
        public void write(TProtocol protocol, TBase base) throws TException {
            write(protocol, (LShortcutList) base);
        }
    }

    private static class LShortcutListTupleSchemeFactory implements SchemeFactory {
        private LShortcutListTupleSchemeFactory() {
        }

        @Override
        public LShortcutListTupleScheme getScheme() {
            return new LShortcutListTupleScheme();
        }
    }

    static {
        // Builds the wire descriptors (name "shortcuts", list type 15, id 1) and registers both
        // scheme factories. The JVM runs this block before any read or write can use them.
        STRUCT_DESC = new TStruct("LShortcutList");
        SHORTCUTS_FIELD_DESC = new TField("shortcuts", (byte) 15, (short) 1);
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new LShortcutListStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LShortcutListTupleSchemeFactory());
        Map enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.SHORTCUTS, new FieldMetaData("shortcuts", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, LShortcut.class))));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(LShortcutList.class, metaDataMap);
    }

    /**
     * Each element goes through LShortcut's copy constructor, so the new list holds new LShortcut
     * objects; an unset source list leaves this one null.
     */
    public LShortcutList(LShortcutList other) {
        if (other.isSetShortcuts()) {
            List<LShortcut> copies = new ArrayList<>();
            for (LShortcut shortcut : other.shortcuts) {
                copies.add(new LShortcut(shortcut));
            }
            this.shortcuts = copies;
        }
    }

    /**
     * Stores the given list by reference, so later changes made through the caller's list show up
     * here.
     */
    public LShortcutList(List<LShortcut> list) {
        this();
        this.shortcuts = list;
    }

    /**
     * Creates the list lazily on the first add, which also marks the field set.
     */
    public void addToShortcuts(LShortcut lShortcut) {
        if (this.shortcuts == null) {
            this.shortcuts = new ArrayList();
        }
        this.shortcuts.add(lShortcut);
    }

    public void clear() {
        this.shortcuts = null;
    }

    /**
     * Objects of different classes order by class name. For the same class, an unset list sorts
     * before a set one (false before true), and two set lists are compared with
     * TBaseHelper.compareTo.
     */
    public int compareTo(LShortcutList lShortcutList) {
        if (getClass().equals(lShortcutList.getClass())) {
            int compareTo = Boolean.valueOf(isSetShortcuts()).compareTo(Boolean.valueOf(lShortcutList.isSetShortcuts()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetShortcuts()) {
                compareTo = TBaseHelper.compareTo(this.shortcuts, lShortcutList.shortcuts);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        return getClass().getName().compareTo(lShortcutList.getClass().getName());
    }

    /**
     * Casts the argument, so an object that is not an LShortcutList throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTo((LShortcutList) obj);
    }

    public LShortcutList deepCopy() {
        return new LShortcutList(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LShortcutList) {
            return equals((LShortcutList) obj);
        }
        return false;
    }

    /**
     * Equal when both lists are unset, or when both are set and List.equals holds, comparing
     * elements pairwise in order.
     */
    public boolean equals(LShortcutList lShortcutList) {
        if (lShortcutList == null) {
            return false;
        }
        boolean isSetShortcuts = isSetShortcuts();
        boolean isSetShortcuts2 = lShortcutList.isSetShortcuts();
        if ((!isSetShortcuts && !isSetShortcuts2) || (isSetShortcuts && isSetShortcuts2 && this.shortcuts.equals(lShortcutList.shortcuts))) {
            return true;
        }
        return false;
    }

    public _Fields fieldForId(int i) {
        return _Fields.findByThriftId(i);
    }

    public Object getFieldValue(_Fields _fields) {
        switch (_fields) {
            case SHORTCUTS:
                return getShortcuts();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(TFieldIdEnum _fields) {
        return getFieldValue((_Fields) _fields);
    }

    public List<LShortcut> getShortcuts() {
        return this.shortcuts;
    }

    public Iterator<LShortcut> getShortcutsIterator() {
        // Returns null rather than an empty iterator when the list is unset.
        return this.shortcuts == null ? null : this.shortcuts.iterator();
    }

    public int getShortcutsSize() {
        // Unset counts as 0, so size alone cannot tell an unset list from an empty one.
        return this.shortcuts == null ? 0 : this.shortcuts.size();
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * A null field throws IllegalArgumentException before the switch is reached.
     */
    public boolean isSet(_Fields _fields) {
        if (_fields == null) {
            throw new IllegalArgumentException();
        }
        switch (_fields) {
            case SHORTCUTS:
                return isSetShortcuts();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum _fields) {
        return isSet((_Fields) _fields);
    }

    public boolean isSetShortcuts() {
        return this.shortcuts != null;
    }

    /**
     * Dispatches on the protocol's scheme class; see schemes for the lookup.
     */
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    public LShortcutList setShortcuts(List<LShortcut> list) {
        this.shortcuts = list;
        return this;
    }

    /**
     * Only false has an effect, and it drops the list; true cannot mark the field set without a
     * list.
     */
    public void setShortcutsIsSet(boolean z) {
        if (!z) {
            this.shortcuts = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast to List, so a value that is not a
     * List throws ClassCastException.
     */
    public void setFieldValue(_Fields _fields, Object obj) {
        switch (_fields) {
            case SHORTCUTS:
                if (obj == null) {
                    unsetShortcuts();
                    return;
                } else {
                    setShortcuts((List) obj);
                    return;
                }
            default:
                return;
        }
    }

    public void setFieldValue(TFieldIdEnum _fields, Object obj) {
        setFieldValue((_Fields) _fields, obj);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("LShortcutList(");
        stringBuilder.append("shortcuts:");
        if (this.shortcuts == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.shortcuts);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public void unsetShortcuts() {
        this.shortcuts = null;
    }

    /**
     * Only the presence of the list is checked, so an empty list passes.
     */
    public void validate() throws TException {
        if (this.shortcuts == null) {
            throw new TProtocolException("Required field 'shortcuts' was not present! Struct: " + toString());
        }
    }

    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    public LShortcutList() {
    }

    /**
     * Java serialization writes this struct with the compact protocol over the object stream and
     * rethrows TException wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Reads back through the same scheme path, so a stream without the list fails validation and
     * surfaces as an IOException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
